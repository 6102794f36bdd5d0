package com.qihoo.update;

class QueryTask implements Runnable {
    final QueryRunnable task;

    QueryTask(QueryRunnable aQueryRunnable) {
        task = aQueryRunnable;
    }

    @Override
    public void run() {
        if (task.engine.isValidRequest(task.request)) {
            task.engine.handleQueryResult(task.request, task.results);
            task.request.callback = null;
        }
    }
}
