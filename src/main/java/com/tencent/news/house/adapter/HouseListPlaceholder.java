/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tencent.news.house.adapter;

class HouseListPlaceholder {
}
