package com.tencent.news.house;

/**
 * Declares no members, so the class carries only its type name.
 */
@SuppressWarnings("unused")//NO_UCD (unused code)
public final class HouseReserved {
}
