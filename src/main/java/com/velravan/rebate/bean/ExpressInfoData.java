/*
 * Wraps a list of Express entries inside a Result object, so reading them takes
 * getResult().getList(); either call returns null if that level was never set.
 */
package com.velravan.rebate.bean;

import java.util.List;

public class ExpressInfoData {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {

        private List<Express> list;

        public List<Express> getList() {
            return list;
        }

        public void setList(List<Express> list) {
            this.list = list;
        }
    }
}
