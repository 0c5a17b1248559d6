/*
 * Shows a printed page bitmap through a Matrix and turns taps on polygonal article areas into
 * navigation. Each loader calls reset(), stores a bitmap and the page's article areas, then
 * resetFiles() centers and scales the matrix; a global layout listener repeats that once the view
 * first has a size. onTouchEvent passes single-pointer events to clickEvent. On down it finds the
 * area under the finger by undoing the matrix and draws a translucent cover over that polygon. On
 * up, if the finger stayed within 30 px horizontally, it opens the article and notifies the
 * listener. Fitting uses screen sizes, not the view's size.
 */
package com.huawei.it.xinsheng.app.paper.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.huawei.it.xinsheng.app.paper.bean.PrintedPaperArticleResult;
import com.huawei.it.xinsheng.app.paper.bean.PrintedPaperPagerResult;
import com.huawei.it.xinsheng.app.paper.parsers.PrintedStylePaperXMLParser;
import com.huawei.it.xinsheng.app.paper.view.interfaces.HotClickViewItemClick;
import com.huawei.it.xinsheng.lib.publics.publics.base.ScreenManager;
import com.huawei.it.xinsheng.lib.publics.publics.xsutils.ActivitySkipUtils;

import java.io.InputStream;
import java.util.ArrayList;

import z.td.component.utils.LogUtil;

public class HotClickView extends View {
	private static final String TAG = HotClickView.class.getName();
	private Bitmap mSourceBitmap = null;
	/**
	 * The size of this view's own bitmap, set by each bitmap it loads.
	 */
	private int BIT_WIDTH = 0;
	private int BIT_HEIGHT = 0;

	private PrintedPaperPagerResult mHotAreas;
	/**
	 * One RectF handed to every isInArea call in checkAreas, instead of a new one per area and
	 * tap.
	 */
	private RectF mEmptyRectF = new RectF();
	/**
	 * Tested in order by checkAreas; the first area containing the tap wins, so where areas
	 * overlap the earlier one is chosen.
	 */
	private ArrayList<PrintedPaperArticleResult> articleAreas;
	/**
	 * Area under the finger, or null; drawPath covers it while isNeedCover is true, and
	 * upToCheckIsClick opens it.
	 */
	private PrintedPaperArticleResult checkedArticleArea;
	/**
	 * Navigation arguments stored by setDatas and passed to the card detail screen when an area
	 * has no URL.
	 */
	private int cateId;
	private String userId;
	private String sortId;
	private boolean isOffline;
	private HotClickViewItemClick hotItemClickListener;
	private boolean isCanClick = true;
	/**
	 * Maps bitmap pixels to view pixels using only translation and uniform scale, which checkAreas
	 * and drawPath rely on when they apply or invert it by hand.
	 */
	private Matrix mMatrix;
	/**
	 * Buffer for Matrix.getValues shared by getCurrentScale and getCurrentMoveXY; each read
	 * overwrites it.
	 */
	private float[] mValues;
	/**
	 * Scale chosen by the last scaleToFit; reset() sets it back to 1.
	 */
	private float minScale;
	private float maxScale;
	protected boolean isNeedToCheckOutOfSide = true;
	/**
	 * Position of the last ACTION_DOWN, the origin for the tap distance check and for panning
	 * offsets.
	 */
	private PointF mPointF;
	private PointF mMidPointF;
	private Matrix mSaveMatrix;
	private boolean mIsTwoFinger;
	/**
	 * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, so the cover is drawn only while the
	 * finger is down.
	 */
	private boolean isNeedCover = false;
	/**
	 * Decided on each ACTION_DOWN in moveEvent: panning is allowed only when the scaled bitmap is
	 * larger than the display area.
	 */
	private boolean isAllowedMove = true;
	/**
	 * While true, onTouchEvent leaves events to View's own handling.
	 */
	private boolean isAnimation;

	public HotClickView(Context context) {
		super(context);
		init();
	}

	public HotClickView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HotClickView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		articleAreas = new ArrayList<PrintedPaperArticleResult>();
		mHotAreas = new PrintedPaperPagerResult();
		checkedArticleArea = new PrintedPaperArticleResult();
		mPointF = new PointF();
		mMidPointF = new PointF();
		mSaveMatrix = new Matrix();
		mMatrix = new Matrix();
		mValues = new float[9];
		maxScale = 4.0f;
		minScale = 1.0f;
		getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListenerImpl());
	}

	/**
	 * Leaves mHotAreas and checkedArticleArea null; each loader assigns fresh values after calling
	 * this. Turns taps back on; the loader without hot areas turns them off again.
	 */
	private void reset() {
		mFitXY = FIT_NONE;
		isCanClick = true;
		mHotAreas = null;
		articleAreas.clear();
		checkedArticleArea = null;
		mPointF.x = 0;
		mPointF.y = 0;
		mMidPointF.x = 0;
		mMidPointF.y = 0;

		mSaveMatrix.reset();
		minScale = 1.0f;
		maxScale = 4.0f;
		mMatrix.reset();
		for (int i = 0; i < 9; ++i) {
			mValues[i] = 0;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {
			if (mSourceBitmap != null) {
				// The same translation and scale used to draw the bitmap are applied by hand to
				// the cover polygon, so it lines up with the page.
				canvas.drawBitmap(mSourceBitmap, mMatrix, null);
				drawPath(canvas);

			} else {
				LogUtil.e(TAG, "mSourceBitmap is null !");
			}
		} catch (Exception e) {
			LogUtil.developerLog(TAG, "exception:" + e.getMessage());
		}
	}

	private void drawPath(Canvas canvas) {
		if (isNeedCover && null != checkedArticleArea) {
			Paint paint = new Paint();
			paint.setColor(0x55000000);
			paint.setStyle(Paint.Style.FILL);
			float arr[] = getCurrentMoveXY();
			float scale = getCurrentScale();
			// Flat list of bitmap-pixel coordinates read as x,y pairs; the first pair starts the
			// path and later pairs add edges. For example {10,20,110,20,110,80} with scale 0.75
			// and translation (90,0) gives (97.5,15), (172.5,15), (172.5,60).
			int[] ptInt = checkedArticleArea.getLocationInfos();

			Path path = new Path();
			for (int i = 0, n = ptInt.length; i < n;) {
				if (i == 0) {
					path.moveTo((ptInt[i++] * scale) + arr[0], (ptInt[i++] * scale) + arr[1]);
				} else {
					path.lineTo((ptInt[i++] * scale) + arr[0], (ptInt[i++] * scale) + arr[1]);
				}
			}
			canvas.drawPath(path, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The base result is returned when this view does not handle the event itself.
		boolean resStat = super.onTouchEvent(event);
		if (mSourceBitmap != null) {
			if (!isAnimation) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					long downTime = System.currentTimeMillis();
					mPointF.set(event.getX(), event.getY());
				}
				// Multi-touch events skip tap handling; returning true for a single-pointer down
				// keeps the rest of the gesture coming to this view.
				if (event.getPointerCount() == 1) {
					if (isCanClick) {
						clickEvent(event);
						resStat = true;
					}
				}
			}
		}
		return resStat;
	}

	private void clickEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isNeedCover = true;
			// 判断该点击的位置在哪个区域
			checkAreas(event);
			requestLayout();
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// Clearing the area removes the cover on redraw; upToCheckIsClick looks the area up
			// again from the up position.
			checkedArticleArea = null;
			invalidate();
			isNeedCover = false;
			upToCheckIsClick(event);
			break;
		case MotionEvent.ACTION_CANCEL:
			invalidate();
			isNeedCover = false;
			break;
		}
	}

	protected void moveEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			float scale = getCurrentScale();
			float curBitWidth = scale * BIT_WIDTH;
			float curBitHeight = scale * BIT_HEIGHT;
			// The 1 px slack stops a pan of a bitmap that only just fits. For example, scale 0.75
			// on a 1200x1600 page gives 900x1200 against a 1080x1320 area, so panning stays off.
			if (curBitHeight > (height() + 1) || curBitWidth > (width() + 1)) {
				isAllowedMove = true;
				mSaveMatrix.set(mMatrix);
			} else {
				isAllowedMove = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mIsTwoFinger && isAllowedMove) {
				// Starts from the matrix saved at down and adds the whole finger offset, so
				// successive moves do not accumulate.
				mMatrix.set(mSaveMatrix);
				float curX = event.getX() - mPointF.x;
				float curY = event.getY() - mPointF.y;
				mMatrix.postTranslate(curX, curY);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsTwoFinger = false;
			break;
		}
	}

	private void upToCheckIsClick(MotionEvent event) {
		// Only horizontal travel is measured: down at x=100 and up at x=125 counts as a tap
		// whatever the vertical movement.
		float distance = Math.abs(mPointF.x - event.getX());
		if (distance < 30) {
			checkAreas(event); // 如果在第一次点击的时候没有点击到区域，需要重新getchecked
			if (null != checkedArticleArea) {
				String url = checkedArticleArea.getUrl();
				// A non-empty URL opens the article by URL; otherwise the card detail opens from
				// sortId, the article id, cateId and isOffline.
				if (null != url && url.length() > 0) {
					ActivitySkipUtils.paperDetailSkipByUrl(getContext(), url);
				} else {
					ActivitySkipUtils.paperCardDetailSkip(getContext(), sortId, checkedArticleArea.getArticleID(), cateId, isOffline);
				}
				// The listener runs after navigation has been started.
				if (null != hotItemClickListener) {
					hotItemClickListener.onItemClick(checkedArticleArea);
				}
			}
		}
	}

	public void setHotClickViewItemClickListener(HotClickViewItemClick mhotItemClickListener) {
		this.hotItemClickListener = mhotItemClickListener;
	}

	private float getCurrentScale() {
		mMatrix.getValues(mValues);
		// Reads the x scale, falling back to the x skew entry when that is zero; the absolute
		// value keeps the result positive.
		return Math.abs((mValues[Matrix.MSCALE_X] == 0) ? mValues[Matrix.MSKEW_X] : mValues[Matrix.MSCALE_X]);
	}

	private float[] getCurrentMoveXY() {
		mMatrix.getValues(mValues);
		return new float[] { mValues[Matrix.MTRANS_X], mValues[Matrix.MTRANS_Y] };
	}

	protected void imageCenterLocation(MotionEvent event) {
		// Needs at least two pointers; stores their midpoint in mMidPointF.
		float x = (event.getX(0) + event.getX(1)) / 2;
		float y = (event.getY(0) + event.getY(1)) / 2;
		mMidPointF.x = x;
		mMidPointF.y = y;
	}

	// 判断是否在链接区域
	private void checkAreas(MotionEvent event) {
		checkedArticleArea = null;
		float[] arr = getCurrentMoveXY();
		float scale = getCurrentScale();
		for (PrintedPaperArticleResult con : articleAreas) {
			// Undoes translation and then scale to get bitmap coordinates: a tap at x=390 with
			// translation 90 and scale 0.75 tests x=400.
			if (con.isInArea(mEmptyRectF, (event.getX() - arr[0]) / scale, (event.getY() - arr[1]) / scale)) {
				checkedArticleArea = con;
				break;
			}
		}

	}

	/**
	 * FIT_XY equals FIT_X | FIT_Y, but scaleToFit compares mFitXY with ==, so each value is
	 * matched as a whole.
	 */
	public static final short FIT_X = 0x000001;
	public static final short FIT_Y = 0x000002;
	public static final short FIT_XY = 0x000003;
	private static final short FIT_NONE = 0x000000;

	/**
	 * Fit mode read by scaleToFit; each loader sets it after reset().
	 */
	private short mFitXY = FIT_NONE;

	public void setImageBitmap(Bitmap bitmap) {
		// Unlike the other loaders, this one neither centers nor scales, so the matrix stays the
		// identity that reset() left.
		setImageBitmap(bitmap, FIT_NONE);
	}

	/**
	 * @param bitmap
	 * @param fitXY
	 *            FIT_X,FIT_Y,FIT_XY或者FIT_NONE。FIT_XY只是X与Y都铺满
	 */
	private void setImageBitmap(Bitmap bitmap, short fitXY) {
		reset();
		mFitXY = fitXY;
		// Taps are not handled until hot areas are loaded again; this overload loads none.
		isCanClick = false;
		mSourceBitmap = bitmap;
		if (mSourceBitmap != null) {
			BIT_WIDTH = mSourceBitmap.getWidth();
			BIT_HEIGHT = mSourceBitmap.getHeight();
		}
		invalidate();
	}

	public void setImageBitmap(String hotFilePath, String hotImgPath) {
		setImageBitmap(hotFilePath, hotImgPath, FIT_NONE);
	}

	private void setImageBitmap(String hotFilePath, String hotImgPath, short fitXY) {
		reset();
		mFitXY = fitXY;
		// BitmapFactory.decodeFile returns null when the file cannot be decoded; resetFiles then
		// skips sizing and onDraw draws nothing.
		mSourceBitmap = BitmapFactory.decodeFile(hotImgPath);
		resetFiles();
	}

	/**
	 * 解析热点区域文件
	 * 
	 * @param hotFileStream
	 *            热点文件
	 * @param hotImgStream
	 *            热点图片
	 */
	public void setImageBitmap(InputStream hotFileStream, InputStream hotImgStream) {
		setImageBitmap(hotFileStream, hotImgStream, FIT_NONE);
	}

	private void setImageBitmap(InputStream hotFileStream, InputStream hotImgStream, short fitXY) {
		reset();
		mFitXY = fitXY;
		try {
			// On a parse failure the error is logged and mHotAreas stays null, so the cleared area
			// list is kept and taps find no area.
			this.mHotAreas = PrintedStylePaperXMLParser.getPagerResult(hotFileStream);
		} catch (Exception e) {
			LogUtil.developerLog(TAG, "exception:" + e.getMessage());
		}
		if (mHotAreas != null) {
			this.articleAreas = mHotAreas.getArticleInfos();
		}
		// Returns null if the stream cannot be decoded as an image.
		mSourceBitmap = BitmapFactory.decodeStream(hotImgStream);
		resetFiles();
	}

	/**
	 * pageResult supplies the areas, bm is drawn and fitType is one of the FIT_ constants; the
	 * other arguments are kept for card detail navigation.
	 */
	public void setDatas(PrintedPaperPagerResult pageResult, Bitmap bm, short fitType, String userId, int cateId, String sortId, boolean isOffline) {
		reset();
		mFitXY = fitType;
		mHotAreas = pageResult;
		this.sortId = sortId;
		this.cateId = cateId;
		this.userId = userId;
		this.isOffline = isOffline;
		if (mHotAreas != null) {
			this.articleAreas = mHotAreas.getArticleInfos();
		}
		mSourceBitmap = bm;
		resetFiles();
	}

	/**
	 * Called after each loader sets mSourceBitmap; exceptions are logged rather than thrown to the
	 * caller.
	 */
	private void resetFiles() {
		try {
			if (mSourceBitmap != null) {
				BIT_HEIGHT = mSourceBitmap.getHeight();
				BIT_WIDTH = mSourceBitmap.getWidth();
			}
			moveToCenter(mSourceBitmap);
			scaleToFit(mSourceBitmap);

			invalidate();
		} catch (Exception e) {
			LogUtil.developerLog(TAG, "exception:" + e.getMessage());
		}
	}

	/** 当前bitmap居中 **/
	private void moveToCenter(Bitmap bitmap) {
		if (bitmap != null) {
			// Uses integer division: a 1200 px wide page on a 1080 px screen is shifted by
			// (1080-1200)/2 = -60. setTranslate replaces the whole matrix, so any earlier scale or
			// pan is discarded.
			mMatrix.setTranslate((width() - BIT_WIDTH) / 2, (height() - BIT_HEIGHT) / 2);
		}
	}

	/**
	 * Takes the smaller axis ratio so the whole bitmap fits. For example, 1080/540 = 2 and
	 * 1200/1600 = 0.75 give 0.75. FIT_X or FIT_Y takes that axis's ratio alone, enlarging too.
	 * FIT_NONE keeps the current minScale, which is 1 after reset().
	 */
	private void scaleToFit(Bitmap bitmap) {
		if (bitmap != null) {
			float scaleX = minScale, scaleY = minScale;
			if ((mFitXY == FIT_X) || mFitXY == FIT_XY) {
				scaleX = width() * 1.0f / BIT_WIDTH;
			}
			if ((mFitXY == FIT_Y) || mFitXY == FIT_XY) {
				scaleY = height() * 1.0f / BIT_HEIGHT;
			}
			minScale = mFitXY == FIT_X ? scaleX : mFitXY == FIT_Y ? scaleY : Math.min(scaleX, scaleY);
			// Scaling about the display center keeps the bitmap centered. Its left edge at -60
			// maps to 540 + (-60-540)*0.75 = 90, leaving 90 px on each side of a 900 px page.
			mMatrix.postScale(minScale, minScale, width() / 2, height() / 2);
		}
	}

	private class OnGlobalLayoutListenerImpl implements ViewTreeObserver.OnGlobalLayoutListener {
		@Override
		public void onGlobalLayout() {
			// Removed on each call and added again while the view has no size, so the recentering
			// below runs once, at the first layout that gives the view a size.
			getViewTreeObserver().removeGlobalOnLayoutListener(this);
			if (haveNotGetData) {
				if (getHeight() == 0 || getWidth() == 0) {
					// Waits for the next layout instead of spinning on the UI thread.
					getViewTreeObserver().addOnGlobalLayoutListener(this);
					return;
				}
			}
			if (getHeight() != 0 && getWidth() != 0) {
				haveNotGetData = false;
			}
			// Repeats the centering and scaling that resetFiles did, now that layout has run.
			moveToCenter(mSourceBitmap);
			scaleToFit(mSourceBitmap);
		}
	}

	@SuppressLint("HandlerLeak")
	protected Handler mViewHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// msg.obj must be a Float array with at least two values, dx then dy, applied after
			// the current matrix.
			Float[] distance = (Float[]) msg.obj;
			mMatrix.postTranslate(distance[0], distance[1]);
			invalidate();
		}
	};

	private int width() {
		// Full screen width in pixels, not this view's width.
		return ScreenManager.getWidth(getContext());
	}

	private int height() { // 屏幕高度减去200dp
		int screenHeight = ScreenManager.getHeight(getContext());
		// For example, a 1920 px screen at density 3 leaves 1920 - 600 = 1320.
		int size = (int) (200 * ScreenManager.getDensity(getContext()));
		return screenHeight - size;
	}

	/**
	 * True until a layout gives the view a nonzero size.
	 */
	private boolean haveNotGetData = true;
}
