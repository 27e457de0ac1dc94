/*
 * A generic RecyclerView adapter that binds a list of items through the abstract convert hook.
 * Each item view is inflated from a layout resource or taken from a single supplied view. Holders
 * are created in onCreateViewHolder, which also caches the inflater and, if a click listener is
 * set, wires item clicks with an offset for the header rows of an XRecyclerView. The data methods
 * either notify the whole set or send ranged notifications.
 */
package com.draledex.dottreasure.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.widget.refresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

	private List<T> mData;
	private int mLayoutResId;
	private View mContentView;

	private LayoutInflater mLayoutInflater;
	private Context mContext;
	private OnRecyclerViewItemChildClickListener onRecyclerViewItemClickListener;

	/**
	 * @param layoutResId layout资源
	 */
	public RecycleViewAdapter(int layoutResId, List<T> data)
	{
		// A null list becomes an empty ArrayList. A non-null list is kept by reference, not
		// copied, so the add methods also change the caller's list.
		mData = data == null ? (new ArrayList<T>()) : data;
		if (layoutResId != 0)
		{
			this.mLayoutResId = layoutResId;
		}
	}

	/**
	 * 使用传入的contentView作为条目布局
	 */
	public RecycleViewAdapter(View contentView, List<T> data)
	{
		this(0, data);
		this.mContentView = contentView;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// The inflater is cached here, on first holder creation, because getItemView depends on
		// it. No item view can be inflated before the RecyclerView asks for a holder.
		mContext = parent.getContext();
		mLayoutInflater = LayoutInflater.from(mContext);

		BaseViewHolder baseViewHolder = onCreateDefViewHolder(parent, viewType);

		int headerCount = 0;
		// Header rows of an XRecyclerView occupy layout positions ahead of the data, so their
		// count is taken off click positions later.
		if (parent instanceof XRecyclerView)
		{
			XRecyclerView XRecyclerView = (XRecyclerView) parent;
			headerCount = XRecyclerView.getHeaderViewCount();
		}

		initItemClickListener(baseViewHolder, headerCount);

		return baseViewHolder;
	}

	private BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType)
	{
		return createBaseViewHolder(parent, mLayoutResId);
	}

	private void initItemClickListener(final BaseViewHolder baseViewHolder, final int headerCount)
	{
		// A holder created while no listener is set never gets a click handler. The handler reads
		// the listener field when the click happens, so replacing a listener that was already set
		// takes effect for existing holders.
		if (onRecyclerViewItemClickListener != null)
		{
			baseViewHolder.itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Worked example: with one header row, a tap at layout position 3 reports data
					// index 2.
					onRecyclerViewItemClickListener
							.onItemChildClick(RecycleViewAdapter.this, v, baseViewHolder.getLayoutPosition() - headerCount);
				}
			});
		}
	}

	protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId)
	{
		// When a content view was given, that same view instance is wrapped for every holder, and
		// layoutResId is ignored.
		if (mContentView == null)
		{
			return new BaseViewHolder(getItemView(layoutResId, parent));
		} else
		{
			return new BaseViewHolder(mContentView);
		}

	}


	protected View getItemView(int layoutResId, ViewGroup parent)
	{
		return mLayoutInflater.inflate(layoutResId, parent, false);
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		T data = mData.get(position);
		convert((BaseViewHolder) holder, data, position);
	}


	@Override
	public int getItemViewType(int position)
	{
		// Each position is its own view type, so a holder is only recycled for the same position.
		// onCreateViewHolder ignores the type either way.
		return position;
	}

	protected abstract void convert(BaseViewHolder holder,
	                                T item,
	                                int position);


	@Override
	public int getItemCount()
	{
		return mData.size();
	}

	public void setNewData(List<T> data)
	{
		// The new list is stored by reference, and the whole set is redrawn.
		mData = data;
		notifyDataSetChanged();
	}

	public void addDataAndNotify(List<T> data)
	{
		mData.addAll(data);
		notifyDataSetChanged();

	}

	public void setNewDataStag(List<T> data)
	{
		int oldSize = mData.size();
		mData = data;

		// Rows both lists share are marked changed, and the size difference is inserted or
		// removed. Old 5 and new 8 gives changed 0 to 4 and 3 inserted at 5. Old 8 and new 5 gives
		// changed 0 to 4 and 3 removed at 5.
		notifyItemRangeChanged(0, Math.min(oldSize, data.size()));
		if (data.size() > oldSize)
		{
			notifyItemRangeInserted(oldSize, data.size() - oldSize);
		} else if (data.size() < oldSize)
		{
			notifyItemRangeRemoved(data.size(), oldSize - data.size());
		}
	}

	public void addDataAndNotifyStag(List<T> data)
	{
		// The old size is read before appending, because it is the index where the inserted range
		// begins.
		int postionStart = mData.size();

		mData.addAll(data);

		notifyItemRangeInserted(postionStart, data.size());
	}

	public void addDataAndNotify(T data)
	{
		mData.add(data);
		notifyDataSetChanged();

	}

	public List getData()
	{
		return mData;
	}

	public T getItem(int position)
	{
		return mData.get(position);
	}


	public interface OnRecyclerViewItemChildClickListener
	{
		void onItemChildClick(RecycleViewAdapter adapter, View view, int position);
	}

	public void setOnRecyclerViewItemChildClickListener(OnRecyclerViewItemChildClickListener onRecyclerViewItemClickListener)
	{
		this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
	}

}
