/*
 * Dismisses the given QuestionDialog when run, and does nothing if it is no longer showing.
 */
package com.tencent.news.house.view;

class DismissRunnable implements Runnable {

	final QuestionDialog dialog;
	
	DismissRunnable(QuestionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
