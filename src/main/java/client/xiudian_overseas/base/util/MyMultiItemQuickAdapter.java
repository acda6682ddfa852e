/*
 * Multi-item adapter base whose constructor passes the data list to the parent and then calls
 * setItemTypes so that subclasses register their item layouts.
 */
package client.xiudian_overseas.base.util;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class MyMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    public MyMultiItemQuickAdapter(List data) {
        super(data);
        // This runs during construction, so an implementation must not rely on subclass fields
        // that the subclass's own constructor has not yet set.
        setItemTypes();
    }

    protected abstract void setItemTypes();

}
