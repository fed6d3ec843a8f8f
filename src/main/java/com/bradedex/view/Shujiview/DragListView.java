/*
 * A ListView with a pull-down header and a tap-to-load footer. Touch events move the header
 * through four HeaderState stages by setting its top padding from half the finger travel, and
 * setHeaderState updates the arrow rotation, progress bar and tip text to match. onScroll caches
 * firstVisibleItem so a pull is only recorded while the list sits at its top. Tapping the footer
 * switches it to loading when a refresh listener is present.
 */
package com.bradedex.view.Shujiview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradedex.ddstudy.R;

public class DragListView extends ListView implements View.OnClickListener,
		AbsListView.OnScrollListener {

	private View headerView;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView headerTipsText;
	private TextView headerUpdatedText;

	private int headerWidth;
	/**
	 * Measured once in initView. It is both the hiding offset (top padding -headerHeight) and the
	 * halved drag distance needed to reach the release stage.
	 */
	private int headerHeight;

	private View footerView;
	private View loadMoreView;
	private TextView loadMoreText;
	private View loadingLayout;

	// 动画
	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;
	/**
	 * 记录第一个Item
	 */
	private int firstVisibleItem = -1;
	/**
	 * 用于保证startY的值在一个完整的touch事件中只被记录一次
	 */
	private boolean isRecorded = false;
	/**
	 * startY is the y of the first touch seen while position 0 is first visible; moveY is the
	 * latest y. Until onScroll reports 0, firstVisibleItem stays -1 and no start is recorded.
	 */
	private int startY,moveY;

	/**
	 * 下拉刷新状态
	 */
	private HeaderState headerState = HeaderState.LV_NORMAL;

	/**
	 * 加载更多状态
	 */
	private FooterState footerState = FooterState.LV_NORMAL;

	/**
	 * 记录向上，向下滑动的标记
	 */
	private boolean isBack = false;

	/**
	 * 回调接口
	 */
	private OnRefreshListener refreshListener;
	
	/**
	 * When false, onTouchEvent consumes events instead of passing them to ListView. It is cleared
	 * when a pull is dragged back above its start and reset on ACTION_UP.
	 */
	private boolean isScroller=true;

	public DragListView(Context context) {
		super(context, null);
		initView(context);
	}

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * The header is measured before it is laid out because its height is needed immediately to
	 * hide it with negative padding. It is added as a non-selectable header.
	 */
	private void initView(Context context) {
		headerView = LayoutInflater.from(context).inflate(R.layout.head, null);
		arrowImage = (ImageView) headerView
				.findViewById(R.id.head_arrowImageView);
	    arrowImage.setMinimumWidth(60);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.head_progressBar);
		headerTipsText = (TextView) headerView
				.findViewById(R.id.head_tipsTextView);
		headerUpdatedText = (TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView);
		measureView(headerView);
		headerWidth = headerView.getMeasuredWidth();
		headerHeight = headerView.getMeasuredHeight();
		addHeaderView(headerView, null, false);
		// A top padding equal to minus the header's height pushes it fully above the list.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);

		// Two 250 ms linear rotations about the arrow's centre. fillAfter keeps the end angle, so
		// the arrow stays pointing up after the up rotation until the down rotation or
		// clearAnimation.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(250);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(250);
		rotateDownAnimation.setFillAfter(true);

		/**
		 * 上拉加载更多
		 */
		footerView = LayoutInflater.from(context).inflate(R.layout.footer, null);
		loadMoreView = footerView.findViewById(R.id.load_more_view);
		loadMoreText = (TextView) footerView.findViewById(R.id.load_more_tv);
		loadingLayout = (LinearLayout) footerView.findViewById(R.id.loading_layout);
		loadMoreView.setOnClickListener(this);
		addFooterView(footerView);

		setOnScrollListener(this);
	}

	/**
	 * Measures a view that has no parent layout yet. The width spec comes from its params width
	 * against an unspecified size of 0. The height is exact when params give a positive height,
	 * otherwise unspecified so the view reports its natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec
					.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Updates only the header widgets and the stored state; callers set the header padding
	 * themselves before or after.
	 */
	private void setHeaderState(HeaderState state) {
		switch (state) {
		case LV_NORMAL:
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.arrow);
			break;
		case LV_PULL_REFRESH:
			progressBar.setVisibility(View.GONE);
			arrowImage.setVisibility(View.VISIBLE);
			headerTipsText.setText("下拉可以刷新");
			arrowImage.clearAnimation();
			// isBack is set only on the way back from release to pull, so the arrow rotates down
			// then. Entering pull from normal just shows it.
			if (isBack) {
				isBack = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateDownAnimation);
			}

			break;
		case LV_RELEASE_REFRESH:
			progressBar.setVisibility(View.GONE);
			arrowImage.setVisibility(View.VISIBLE);
			headerTipsText.setText("下拉可以刷新");
			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateUpAnimation);
			break;

		case LV_LOADING:
			Log.e("!!!!!!!!!!!", "convert to IListViewState.LVS_LOADING");
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			headerTipsText.setText("加载中...");
			break;
		}

		headerState = state;
	}
	    /**
	     * Switches the footer between its text and its loading row; LV_OVER shows the text with a
	     * finished message.
	     */
	    private void setFooterState(FooterState next) {
			switch(next)
			{
			case LV_NORMAL:
				loadingLayout.setVisibility(View.GONE);
				loadMoreText.setVisibility(View.VISIBLE);
		 		loadMoreText.setText("查看更多");
				break;
			case LV_LOADING:
				loadingLayout.setVisibility(View.VISIBLE);
				loadMoreText.setVisibility(View.GONE);
				break;
			case LV_OVER:
				loadingLayout.setVisibility(View.GONE);
				loadMoreText.setVisibility(View.VISIBLE);
				loadMoreText.setText("加载完毕");
				break;
			}
			footerState = next;
		}
	@Override
	public void onClick(View v) {
		if(refreshListener != null){
    		if(footerState == FooterState.LV_NORMAL){
    			FooterState next = FooterState.LV_LOADING;
    		setFooterState(next);
    		}
    		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The start point is taken at most once per gesture, and only while position 0 is the
			// first visible item.
			if (!isRecorded && firstVisibleItem == 0) {
				startY = (int) ev.getY();
				isRecorded = true;
			}
			break;

		// On release, a pull short of the threshold rehides the header, and a pull past it pins
		// the header fully visible in loading state. Later touches skip that state.
		case MotionEvent.ACTION_UP:
			isRecorded = false;
			isScroller = true;
			isBack = false;
			if (headerState != HeaderState.LV_LOADING) {
				switch (headerState) {
				case LV_PULL_REFRESH:
					headerView.setPadding(0, -1 * headerHeight, 0, 0);
					setHeaderState(HeaderState.LV_NORMAL);
					break;
				case LV_RELEASE_REFRESH:
					headerView.setPadding(0, 0, 0, 0);
					setHeaderState(HeaderState.LV_LOADING);
					break;
				default:
					break;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			moveY = (int) ev.getY();
			// Also recording on move covers gestures that began before the list reached its top.
			if (!isRecorded && firstVisibleItem == 0) {
				startY = (int) ev.getY();
				isRecorded = true;
			}

			if (isRecorded && headerState != HeaderState.LV_LOADING) {
				// Half the finger travel: with headerHeight 80, a 100 px drag gives offset 50 and
				// top padding -30.
				int offset = (moveY - startY) / 2;
				switch (headerState) {
				case LV_NORMAL:
					// 下拉
					if (offset > 0) {
						headerView.setPadding(0, offset - headerHeight, 0, 0);
						setHeaderState(HeaderState.LV_PULL_REFRESH);
					}
					break;
				case LV_PULL_REFRESH:
					// 向下移动
					setSelection(0);
					headerView.setPadding(0, offset - headerHeight, 0, 0);
					// Dragging above the start ends the pull and clears isScroller, so the rest of
					// this gesture is consumed here rather than scrolling the list. An offset past
					// headerHeight (a drag over 160 px when it is 80) reaches release.
					if (offset < 0) {
						isScroller = false;
						setHeaderState(HeaderState.LV_NORMAL);
						Log.e("jj", "isScroller="+isScroller);
					} else if (offset > headerHeight) {
						// 下拉滑动到一定距离
						setHeaderState(HeaderState.LV_RELEASE_REFRESH);
					}
					break;
				case LV_RELEASE_REFRESH:
					// 向上移动
					setSelection(0);
					headerView.setPadding(0, offset - headerHeight, 0, 0);
					// Falling back within 0..headerHeight returns to pull, with the arrow rotating
					// down. Going above the start drops to normal.
					if (offset >= 0 && offset <= headerHeight) {
						isBack = true;
						setHeaderState(HeaderState.LV_PULL_REFRESH);
					} else if (offset < 0) {
						setHeaderState(HeaderState.LV_NORMAL);
					}
					break;
				default:
					break;
				}
			}
			break;
		}
		// A cleared isScroller swallows the event but still reports it as handled.
		if(isScroller){
			return super.onTouchEvent(ev);
		}else{
			return true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Cached for onTouchEvent, where a pull only starts when position 0, the header row, is
		// first visible.
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

}
