// Stands in for BaseRecyclerViewAdapterHelper's com.chad.library.adapter.base.BaseQuickAdapter (not served by
// any registry reached here): a small replacement over RecyclerView.Adapter with the members the app calls.
package com.chad.library.adapter.base;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：数据行、空视图、底部视图与加载更多
 *
 * @param <T> 数据类型
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_EMPTY = 0x555;
    private static final int TYPE_FOOTER = 0x333;

    /**
     * 加载更多监听
     */
    public interface RequestLoadMoreListener {
        /**
         * 请求下一页
         */
        void onLoadMoreRequested();
    }

    private final int layoutResId;
    private List<T> data;
    private View emptyView;
    private LinearLayout footerLayout;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean loading;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /**
     * 绑定一行数据
     */
    protected abstract void convert(BaseViewHolder helper, T item);

    /**
     * 设置新数据，列表按引用保存；重新开启加载更多
     */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadMoreEnable = loadMoreListener != null;
        notifyDataSetChanged();
    }

    /**
     * 追加一页数据，结束本次加载
     */
    public void addData(List<T> newData) {
        boolean wasEmpty = showEmpty();
        int start = data.size();
        data.addAll(newData);
        loading = false;
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, newData.size());
        }
    }

    /**
     * 数据列表本身
     */
    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * 删除一行
     */
    public void remove(int position) {
        data.remove(position);
        if (showEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }
    }

    /**
     * 设置空视图，数据为空时作为唯一一行显示
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        if (data.isEmpty()) notifyDataSetChanged();
    }

    /**
     * 未设置时为 null
     */
    public View getEmptyView() {
        return emptyView;
    }

    /**
     * 添加底部视图，显示在数据行之后
     */
    public void addFooterView(View footer) {
        boolean had = getFooterLayoutCount() != 0;
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
        }
        footerLayout.addView(footer);
        if (!had && !showEmpty()) notifyItemInserted(data.size());
    }

    /**
     * 有底部视图时为 1，否则为 0
     */
    public int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        footerLayout.removeAllViews();
        if (!showEmpty()) notifyItemRemoved(data.size());
    }

    /**
     * 没有更多数据，不再请求，直到 setNewData 设置新数据
     */
    public void loadComplete() {
        loading = false;
        loadMoreEnable = false;
    }

    /**
     * 同时开启加载更多
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.loadMoreListener = listener;
        loadMoreEnable = listener != null;
    }

    /**
     * 不做动画
     */
    public void openLoadAnimation(int animationType) {
    }

    /**
     * 不做动画
     */
    public void isFirstOnly(boolean firstOnly) {
    }

    private boolean showEmpty() {
        return data.isEmpty() && emptyView != null;
    }

    @Override
    public int getItemCount() {
        return showEmpty() ? 1 : data.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) return TYPE_EMPTY;
        return position < data.size() ? 0 : TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY || viewType == TYPE_FOOTER) {
            // 空视图和底部视图放进一个容器行，绑定时再放入，换了视图也能复用这一行
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(container);
        }
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_EMPTY || viewType == TYPE_FOOTER) {
            ViewGroup container = (ViewGroup) holder.itemView;
            View content = viewType == TYPE_EMPTY ? emptyView : footerLayout;
            if (content.getParent() != container) {
                if (content.getParent() != null) ((ViewGroup) content.getParent()).removeView(content);
                container.removeAllViews();
                container.addView(content);
            }
            return;
        }
        convert(holder, data.get(position));
        // 绑定到最后一行数据时请求下一页，投递到主线程，不在绑定中调用
        if (position == data.size() - 1 && loadMoreEnable && !loading) {
            // No load-more row is ever shown: the next page is asked for when the last data row
            // binds, while the library adds its own loading row at the end of the list.
            loading = true;
            final RequestLoadMoreListener listener = loadMoreListener;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMoreRequested();
                }
            });
        }
    }
}
