/*
 * Ends the activity reached through a HideKeyboardClickListener with RESULT_CANCELED; as a
 * Runnable, it can be posted to run later instead of inline.
 */
package com.tencent.news.house.ui;

import android.app.Activity;

class CancelFinishRunnable implements Runnable
{
  final HideKeyboardClickListener listener;

  CancelFinishRunnable(HideKeyboardClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    // The result is reported before the activity closes.
    this.listener.activity.setPluginResult(Activity.RESULT_CANCELED);
    this.listener.activity.finish();
  }
}
