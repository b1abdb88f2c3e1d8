/*
 * One page of a list answer together with the total count it reports.
 */
package paging;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list answer: {@code {"list": [...], "total": n}}.
 */
public class PageResult<M> {
    /**
     * Starts empty, so a page that is never filled reads as empty, not null.
     */
    public List<M> list = new ArrayList<>();
    public int total;

    public List<M> getList() {
        return list;
    }

    public int getTotalCount() {
        return total;
    }
}
