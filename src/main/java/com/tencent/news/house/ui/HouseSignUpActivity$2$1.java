package com.tencent.news.house.ui;

class HouseSignUpActivity$2$1 implements Runnable
{
  final HideKeyboardClickListener listener;

  HouseSignUpActivity$2$1(HideKeyboardClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    // 0 is Activity.RESULT_CANCELED, reported before the activity closes.
    this.listener.activity.setPluginResult(0);
    this.listener.activity.finish();
  }
}
