package com.tencent.news.house.adapter;

/**
 * Has no members, and nothing in these files refers to it.
 */
class HouseListPlaceholder {
}
