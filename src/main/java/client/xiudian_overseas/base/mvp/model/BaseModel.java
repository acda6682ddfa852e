/*
 * Base for models that fetch data and report to a presenter through a handler of type H, which
 * stays null until setModelHandler is called. It also keeps its own page counter, starting at 1,
 * and gives the application instance for requests that must outlive a page.
 */
package client.xiudian_overseas.base.mvp.model;

import android.content.Context;

import client.xiudian_overseas.base.app.BaseApplication;
import client.xiudian_overseas.base.mvp.handler.BaseHandler;

/**
 * Model基类：发起网络请求，结果经Handler交给Presenter
 */
public abstract class BaseModel<H extends BaseHandler> {

    /**
     * Set by the presenter before any request; results arriving with no handler set throw.
     */
    private H modelHandler;

    //页面索引
    private int pageIndex = 1;

    public H getModelHandler() {
        return modelHandler;
    }

    public void setModelHandler(H modelHandler) {
        this.modelHandler = modelHandler;
    }

    /**
     * 应用级Context，用于不依赖页面的请求
     */
    public Context getBaseApplication() {
        return BaseApplication.Companion.getInstance();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * 子类按需重写，发起本Model的默认请求
     */
    public void getHttp() {
    }
}
