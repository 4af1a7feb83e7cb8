/*
 * Runnable that asks the scroll listener's activity to load the next page of houses.
 */
package com.tencent.news.house.ui;

class LoadNextPageRunnable implements Runnable {
	private final ListScrollListener listener;

	LoadNextPageRunnable(ListScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Reads the activity held by the listener and steps its paging forward by one page.
		listener.activity.loadNextPage();
	}
}
