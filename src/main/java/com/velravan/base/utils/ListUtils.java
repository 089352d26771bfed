package com.velravan.base.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /**
     * Cuts a list into consecutive groups of size items; the last group holds the rest. For
     * example 10 items with size 8 give groups of 8 and 2. An empty list gives no groups.
     */
    public static <T> List<List<T>> splitList(List<T> list, int size) {
        List<List<T>> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i += size) {
            result.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return result;
    }
}
