// Stands in for BaseRecyclerViewAdapterHelper's com.chad.library.adapter.base.BaseQuickAdapter (the obfuscated
// build the app was made against, not served by any registry): a small replacement over RecyclerView.Adapter
// with the one-letter members the app calls, their plain names where the app uses those, and nothing else.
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
     * 加载更多监听（RequestLoadMoreListener）
     */
    public interface b {
        /**
         * 请求下一页（onLoadMoreRequested）
         */
        void a();
    }

    private final int layoutResId;
    private List<T> data;
    private View emptyView;
    private LinearLayout footerLayout;
    private b loadMoreListener;
    private boolean loadMoreEnable;
    private boolean loading;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /**
     * 绑定一行数据（convert）
     */
    protected abstract void b(BaseViewHolder helper, T item);

    /**
     * 设置新数据（setNewData），列表按引用保存；重新开启加载更多
     */
    public void a(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadMoreEnable = loadMoreListener != null;
        notifyDataSetChanged();
    }

    public void setNewData(List<T> data) {
        a(data);
    }

    /**
     * 追加一页数据（addData），结束本次加载
     */
    public void b(List<T> newData) {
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
     * 数据列表本身（getData）
     */
    public List<T> h() {
        return data;
    }

    /**
     * getItem
     */
    public T f(int position) {
        return data.get(position);
    }

    /**
     * 删除一行（remove）
     */
    public void e(int position) {
        data.remove(position);
        if (showEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }
    }

    /**
     * 设置空视图（setEmptyView），数据为空时作为唯一一行显示
     */
    public void g(View emptyView) {
        this.emptyView = emptyView;
        if (data.isEmpty()) notifyDataSetChanged();
    }

    /**
     * getEmptyView，未设置时为 null
     */
    public View s() {
        return emptyView;
    }

    /**
     * 添加底部视图（addFooterView），显示在数据行之后
     */
    public void c(View footer) {
        boolean had = l() != 0;
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
        }
        footerLayout.addView(footer);
        if (!had && !showEmpty()) notifyItemInserted(data.size());
    }

    /**
     * getFooterLayoutCount：有底部视图时为 1，否则为 0
     */
    public int l() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * removeAllFooterView
     */
    public void q() {
        if (l() == 0) return;
        footerLayout.removeAllViews();
        if (!showEmpty()) notifyItemRemoved(data.size());
    }

    /**
     * loadComplete：没有更多数据，不再请求，直到 a(List) 设置新数据
     */
    public void t() {
        loading = false;
        loadMoreEnable = false;
    }

    /**
     * setOnLoadMoreListener，同时开启加载更多
     */
    public void a(b listener) {
        this.loadMoreListener = listener;
        loadMoreEnable = listener != null;
    }

    /**
     * openLoadAnimation：不做动画
     */
    public void g(int animationType) {
    }

    public void openLoadAnimation(int animationType) {
        g(animationType);
    }

    /**
     * isFirstOnly：不做动画
     */
    public void b(boolean firstOnly) {
    }

    public void isFirstOnly(boolean firstOnly) {
        b(firstOnly);
    }

    private boolean showEmpty() {
        return data.isEmpty() && emptyView != null;
    }

    @Override
    public int getItemCount() {
        return showEmpty() ? 1 : data.size() + l();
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
        b(holder, data.get(position));
        // 绑定到最后一行数据时请求下一页，投递到主线程，不在绑定中调用
        if (position == data.size() - 1 && loadMoreEnable && !loading) {
            loading = true;
            final b listener = loadMoreListener;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.a();
                }
            });
        }
    }
}
