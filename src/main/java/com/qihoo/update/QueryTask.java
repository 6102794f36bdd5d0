/*
 * Hands a query result to its engine only while the request still has a callback, then clears the
 * callback so the result is delivered at most once.
 */
package com.qihoo.update;

class QueryTask implements Runnable {
    final QueryRunnable query;

    QueryTask(QueryRunnable query) {
        this.query = query;
    }

    @Override
    public void run() {
        if (query.engine.isValidRequest(query.request)) {
            query.engine.handleQueryResult(query.request, query.results);
            // Clearing the callback makes isValidRequest false for any later run of this request.
            query.request.callback = null;
        }
    }
}
