/*
 * Holds the single KvCollectReporter, created when getInstance first loads this class.
 */
package com.tencent.news.house.manager;

class ReporterHolder {

	static final KvCollectReporter reporter = new KvCollectReporter();

}
