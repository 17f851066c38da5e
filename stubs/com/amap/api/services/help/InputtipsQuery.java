package com.amap.api.services.help;

/** Stand-in for AMap's tip query: the typed keyword, and a city to keep to (empty for any). */
public class InputtipsQuery {
    final String keyword;
    final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
