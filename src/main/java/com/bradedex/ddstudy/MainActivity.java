/*
 * Runs the app's main screen, which has four bottom tabs: scan a code with the camera, type a
 * code, and two book catalog pages ("1" and "4") with subject and category spinners, a book list,
 * a detail pane and a video grid. Clicks, spinner listeners and onActivityResult start background
 * threads such as BookPageFetchThread, GateRequestThread, FetchChapterThread, BookInfoThread,
 * LoginThread and CartThread, and each one is given this activity and the shared `handler`. Once a
 * code resolves, hasResult is set and the bottom tabs change from navigation into comment and
 * share actions. The home and back buttons clear it again. The selected catalog item lives in
 * AppState.items at index AppState.count, and the current catalog page lives in AppState.page.
 * initViews must run after each setContentView, because it finds every view again and sizes it as
 * a fraction of the screen.
 */
package com.bradedex.ddstudy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bradedex.chapter.SectionLoadThread;
import com.bradedex.ddstudy.comment.MMSCommentsActivity;
import com.bradedex.ddstudy.comment.SMSCommentsActivity;
import com.bradedex.ddstudy.confirmationoforder.ConfirmationOfOrderActivity;
import com.bradedex.ddstudy.model.BooksInformationBean;
import com.bradedex.ddstudy.model.ShujiBean;
import com.bradedex.ddstudy.model.VideoBean;
import com.bradedex.ddstudy.model.XuanZheBean;
import com.bradedex.ddstudy.shoppingcar.CartThread;
import com.bradedex.ddstudy.shoppingcar.CartResult;
import com.bradedex.ddstudy.tuijianziyuan.TuiJianZiYuanActivity;
import com.bradedex.ddstudy.util.AppState;
import com.bradedex.ddstudy.util.UserSession;
import com.bradedex.ddstudy.view.ImageDetailExtraMarker;
import com.bradedex.ddstudy.view.ImageDetailMarker;
import com.bradedex.ddstudy.view.LoadingDialog;
import com.bradedex.ddstudy.welcome.WelcomeActivity;
import com.bradedex.view.Shujiview.OnRefreshListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * ddLearning主界面
 * 
 */
public class MainActivity extends Activity implements View.OnClickListener, ImageDetailMarker, ImageDetailExtraMarker, OnRefreshListener {

    /**
     * Static selection values. In this class they are only read, for the log line in
     * loadVideoList.
     */
    public static String spinnerValue1;
    public static String spinnerValue2;

    /**
     * Static, so it is shared by every instance of this activity. The flashlight button flips it,
     * and onConfigurationChanged sets it back to false.
     */
    public static boolean flashlightOn;

    /**
     * Pixel size of the display, measured in initViews. Most layout sizes in this class, including
     * the cover size in onResume, are fractions of these two values.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static VideoBean videoResult;
    /**
     * Copy of currentMode taken in onConfigurationChanged, before initViews forces the scan tab,
     * so that the code tab can be selected again afterwards.
     */
    private ScanMode savedMode;
    /**
     * Last scan result whose vid was not "0". Only handleCodeResult sets it.
     */
    VideoBean codeResult;
    // 界面控件
    
    // 扫描结果
    private TextView resultCodeTv;
    // 扫描地址
    private TextView urlTv;
    private TextView urlHeadTv;
    // 扫描
    private ImageView scanButton;
    // 结果界面
    private ImageView resultIntentButton;
    // 闪光
    private ImageView flashlightButton;
    // 输入法输入码
    private LinearLayout inputLayout;
    // 输入法扫描
    private ImageView inputScanButton;
    private EditText inputEditText;
    // 进度显示
    ProgressBar progressBar;
    // 用户按钮
    TextView userInfoTv;
    private ImageView userButton;
    // 导航按钮
    ImageView homeButton;
    ImageView helpButton;
    ImageView activateButton;
    private RelativeLayout mainLayout;

    int pageIndex;
    File cacheFile;
    // 进度条对话框
    LoadingDialog lessonLoadingDialog;
    // 封面地址
    String lessonInfoUrl;
    String enKey;

    String enPos;
    ImageLoader imageLoader;
    /**
     * True after a code resolves. While it is true, the bottom tabs launch comment actions instead
     * of switching pages, resetResultViews does nothing, and onConfigurationChanged restores the
     * result labels. The home and back buttons set it to false.
     */
    boolean hasResult;
    /**
     * Put back into urlTv after a configuration change. It is only read in this class.
     */
    private String savedUrl;

    /**
     * Books for the current catalog page. A tab switch clears the list when it is non-null and
     * then notifies videoAdapter, so the adapter must exist whenever the list does.
     */
    List<XuanZheBean> videoList;
    BaseAdapter videoAdapter;
    // 扫描tab
    private TextView scanTab;
    // 二维码tab
    private TextView codeTab;
    // 选择tab
    private TextView choseTab;
    // 更多tab
    private TextView moreTab;

    LinearLayout spinnerLayout;
    private Spinner kemuSpinner;
    private Spinner categorySpinner;
    private ArrayAdapter kemuAdapter;
    String[] kemuNames;
    String[] categoryNames;
    ListView mainList;

    BaseAdapter chapterAdapter;
    /**
     * Chapter rows for the book in the detail pane. Tab switches and the back button clear them,
     * again notifying chapterAdapter only when the list is non-null.
     */
    List<ShujiBean> chapterList;

    int currentPage;

    /**
     * Book shown in the detail pane. Every catalog tab switch sets it to null, and the videoPhoto
     * branch of onClick dereferences it.
     */
    BooksInformationBean selectedBook;
    // TextView 各绑定控件
    TextView videoTitleTv;
    TextView videoIntroTv;
    TextView originalPriceTv;
    TextView discountDateTv;
    TextView discountPriceTv;
    TextView gradeTv;
    TextView subjectTv;
    TextView videoCountTv;
    /**
     * Subject and category filters sent to BookPageFetchThread. Both start at "0" before any
     * spinner sets them.
     */
    String kemuId = "0";
    String categoryId = "0";
    // 返回按钮
    Button backButton;

    private Button buyButton;

    private Button cartButton;

    private Button recommendButton;

    TextView allChaptersTv;

    CartResult cartResult;
    /**
     * Built in onCreate. It is shown before gate requests from the input button and the cover, and
     * dismissed in onStart and on the no-result path of the result button.
     */
    ProgressDialog loadingProgress;
    public RelativeLayout detailLayout;
    public ImageView videoPhoto;
    public GridView gridView;
    Intent downloadServiceIntent;
    Intent pendingIntent;
    DisplayImageOptions imageConfig;
    /**
     * Intent with an action string only. It is started in onCreate and stopped in onBackPressed
     * and onDestroy.
     */
    private Intent musicIntent = new Intent("com.bradedex.ddstudy.MusicServer");
    /**
     * Set by selectBottomTab. The more tab also sets CHOSE, so there is no separate mode for page
     * "4".
     */
    private ScanMode currentMode;
    private LoginDialog loginDialog = null;

    RegisterDialog registerDialog = null;
    private SizedDialog welcomeDialog = null;
    private boolean isLoading = false;

    /**
     * Page number for loadVideoList, sent as a string together with a fixed page size of "10".
     */
    int pageNumber = 1;
    /**
     * Page number for the paged chapter fetch in onResume.
     */
    int currentPageNo = 1;
    /**
     * Value 101 serves two roles. handleCodeResult posts it as a handler message, and
     * onActivityResult expects it as the result code of the chapter screen.
     */
    final int successCode = 101;

    /**
     * Request code for ZhangJieActivity. The camera scan uses request code 0.
     */
    final int chapterRequestCode = 1;

    private int videoCountValue = 1;
    private boolean videoLoaded = false;
    private String bidValue = null;
    private String vidValue = null;

    /**
     * Each call builds a new RegisterDialog that replaces the field. The dismiss listener is
     * attached before show, so it runs however the dialog closes.
     */
    final void showRegisterDialog() {
        registerDialog = new RegisterDialog(this, new ShowLoginCallback(this));
        registerDialog.setOnDismissListener(new RegisterDialogDismissListener(this));
        registerDialog.show();
    }

    /**
     * Decodes a raw resource as RGB_565, 2 bytes per pixel instead of 4 for ARGB_8888, with
     * purgeable and input-shareable hints. For example, a 1080x1920 image takes 1080*1920*2 =
     * 4,147,200 bytes. BitmapFactory returns null when the stream cannot be decoded. Tab switches
     * call this each time, so each call decodes a new bitmap.
     */
    public static Bitmap loadResourceBitmap(Context ctx, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = ctx.getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        return bitmap;
    }

    private Toast toast;

    /**
     * Reuses one Toast, so quick flashlight toggles replace the text on screen instead of queuing
     * several toasts.
     */
    private void showToast(int resId) {
        String text = getResources().getString(resId);
        if (toast == null) {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * Styles the pressed tab black on the highlight drawable and the other three white with no
     * background, then shows the views that tab's mode needs. Tabs are matched by reference, so
     * any other view changes nothing. The chose and more branches run the same steps, differing
     * only in the page value "1" or "4" and in which tab is highlighted.
     */
    private void selectBottomTab(View tab) {
        // 扫描tab按下
        if (tab == scanTab) {
            currentMode = ScanMode.SCAN;
            scanTab.setTextColor(Color.BLACK);
            scanTab.setBackgroundResource(R.drawable.ddstudy_bottom_icon);
            codeTab.setTextColor(Color.WHITE);
            codeTab.setBackgroundResource(0);
            choseTab.setTextColor(Color.WHITE);
            choseTab.setBackgroundResource(0);
            moreTab.setTextColor(Color.WHITE);
            moreTab.setBackgroundResource(0);
            mainList.setVisibility(View.GONE);
            spinnerLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.GONE);
            scanButton.setVisibility(View.VISIBLE);
            flashlightButton.setVisibility(View.GONE);
            helpButton.setVisibility(View.VISIBLE);
            homeButton.setVisibility(View.VISIBLE);
            activateButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            // The background is reloaded here because the catalog pages replace it with
            // mainbackground.
            detailLayout.setVisibility(View.GONE);
            // 设置背景图
            Drawable drawable = new BitmapDrawable(this.getResources(), loadResourceBitmap(this, R.drawable.ddlearning_background));
            mainLayout.setBackgroundDrawable(drawable);

            // 二维码输入法
        } else if (tab == codeTab) {
            currentMode = ScanMode.CODE;
            scanTab.setTextColor(Color.WHITE);
            scanTab.setBackgroundResource(0);
            codeTab.setTextColor(Color.BLACK);
            codeTab.setBackgroundResource(R.drawable.ddstudy_bottom_icon);
            choseTab.setTextColor(Color.WHITE);
            choseTab.setBackgroundResource(0);
            moreTab.setTextColor(Color.WHITE);
            moreTab.setBackgroundResource(0);
            inputLayout.setVisibility(View.VISIBLE);
            scanButton.setVisibility(View.INVISIBLE);
            backButton.setVisibility(View.GONE);
            flashlightButton.setVisibility(View.GONE);
            helpButton.setVisibility(View.VISIBLE);
            homeButton.setVisibility(View.VISIBLE);
            activateButton.setVisibility(View.VISIBLE);
            spinnerLayout.setVisibility(View.GONE);
            mainList.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);
            // 设置背景图
            Drawable drawable = new BitmapDrawable(this.getResources(), loadResourceBitmap(this, R.drawable.ddlearning_background));
            mainLayout.setBackgroundDrawable(drawable);

        } else if (tab == choseTab) {
            currentMode = ScanMode.CHOSE;
            scanTab.setTextColor(Color.WHITE);
            scanTab.setBackgroundResource(0);
            codeTab.setTextColor(Color.WHITE);
            codeTab.setBackgroundResource(0);
            choseTab.setTextColor(Color.BLACK);
            choseTab.setBackgroundResource(R.drawable.ddstudy_bottom_icon);
            moreTab.setTextColor(Color.WHITE);
            moreTab.setBackgroundResource(0);
            // Old books are cleared before the new page is requested, and the adapter is notified
            // so the list empties at once instead of showing the previous page.
            if (videoList != null) {
                videoList.clear();
                videoAdapter.notifyDataSetChanged();
            }
            // The fetch starts before initCategorySpinners, which switches the layout to list mode
            // and hands page "1" to the spinner listeners so their reloads use the same page.
            loadVideoList("1");
            // 初始化spinner
            initCategorySpinners("1");
            // Stored so the back button in the detail pane knows which catalog page to return to.
            AppState.page = 1;
            // --------重置书籍信息项-----------
            if (chapterList != null) {
                chapterList.clear();
                chapterAdapter.notifyDataSetChanged();
            }
            // The detail pane is reset to empty labels so a book from the previous page does not
            // show. The progress bar is made visible here, and this class hides it only in
            // initViews and in the back button.
            selectedBook = null;
            videoTitleTv.setText("");
            videoCountTv.setText("视频数量：");
            videoIntroTv.setText("");
            gradeTv.setText("年级：");
            subjectTv.setText("学科：");
            originalPriceTv.setText("原价： 元");
            discountDateTv.setText("");
            discountPriceTv.setText("");
            progressBar.setVisibility(View.VISIBLE);
        } else if (tab == moreTab) {
            currentMode = ScanMode.CHOSE;
            scanTab.setTextColor(Color.WHITE);
            scanTab.setBackgroundResource(0);
            codeTab.setTextColor(Color.WHITE);
            codeTab.setBackgroundResource(0);
            choseTab.setTextColor(Color.WHITE);
            choseTab.setBackgroundResource(0);
            moreTab.setTextColor(Color.BLACK);
            moreTab.setBackgroundResource(R.drawable.ddstudy_bottom_icon);
            // initCategorySpinners below replaces this background with mainbackground.
            Drawable drawable = new BitmapDrawable(this.getResources(), loadResourceBitmap(this, R.drawable.ddlearning_background));
            mainLayout.setBackgroundDrawable(drawable);
            if (videoList != null) {
                videoList.clear();
                videoAdapter.notifyDataSetChanged();
            }
            loadVideoList("4");
            // 初始化spinner
            initCategorySpinners("4");
            AppState.page = 4;
            // --------重置书籍信息项-----------
            if (chapterList != null) {
                chapterList.clear();
                chapterAdapter.notifyDataSetChanged();
            }
            selectedBook = null;
            videoTitleTv.setText("");
            videoCountTv.setText("视频数量：");
            videoIntroTv.setText("");
            gradeTv.setText("年级：");
            subjectTv.setText("学科：");
            originalPriceTv.setText("原价： 元");
            discountDateTv.setText("");
            discountPriceTv.setText("");
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    // 处理扫码结果，"0"表示没有结果
    final void handleCodeResult(VideoBean result) {
        // The result's vid must be non-null, or equals() throws. A vid of "0" means nothing was
        // found and posts message -2.
        if (result.getVid().equals("0")) {
            handler.sendEmptyMessage(-2);
            Log.e("updateResult------等于0的情况", result.getVid());
        } else {
            Log.e("updateResult------不为0的情况", result.getVid());
            // This method touches views through showCommentTabs, so it has to run on the UI
            // thread. The message is posted after codeResult and the tab labels are updated.
            codeResult = result;
            showCommentTabs();
            hasResult = true;
            handler.sendEmptyMessage(successCode);
        }
    }

    /**
     * Switches the screen to the catalog layout for the given page. It rebuilds both spinner
     * adapters from string arrays and rebinds the list, spinner, grid and cover listeners.
     * buyButton, cartButton and recommendButton are looked up only here and in onResume, so their
     * onClick branches cannot match until one of those has run.
     */
    private void initCategorySpinners(String page) {
        kemuNames = this.getResources().getStringArray(R.array.kemu);
        kemuAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, kemuNames);
        kemuSpinner.setAdapter(kemuAdapter);
        categoryNames = this.getResources().getStringArray(R.array.spinnername);
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categoryNames);
        categorySpinner.setAdapter(categoryAdapter);
        scanButton.setVisibility(View.GONE);
        inputLayout.setVisibility(View.GONE);
        flashlightButton.setVisibility(View.GONE);
        spinnerLayout.setVisibility(View.VISIBLE);
        Drawable drawable = new BitmapDrawable(this.getResources(), loadResourceBitmap(this, R.drawable.mainbackground));
        mainLayout.setBackgroundDrawable(drawable);
        mainList.setVisibility(View.VISIBLE);
        homeButton.setVisibility(View.VISIBLE);
        helpButton.setVisibility(View.VISIBLE);
        activateButton.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
        // In browse mode the cover goes to IntroVideoClickListener, replacing any listener
        // onResume set.
        videoPhoto.setOnClickListener(new IntroVideoClickListener(this));

        mainList.setOnItemClickListener(new BookListItemClickListener(this));
        kemuSpinner.setOnItemSelectedListener(new SubjectSpinnerListener(this, page));
        categorySpinner.setOnItemSelectedListener(new CategorySpinnerListener(this, page));
        // gridView item条目点击响应事件
        gridView.setOnItemClickListener(new BookVideoClickListener(this));

        buyButton = (Button) findViewById(R.id.main_butn_goumai);
        buyButton.setOnClickListener(this);
        cartButton = (Button) findViewById(R.id.main_gouwuche_btn);
        cartButton.setOnClickListener(this);
        recommendButton = (Button) findViewById(R.id.main_tuijian_btn);
        recommendButton.setOnClickListener(this);

    }

    private IWXAPI wxApi;

    /**
     * Builds a new LoginDialog on each call. Its dismiss listener is attached before show.
     */
    final void showLoginDialog() {
        loginDialog = new LoginDialog(this, new ShowRegisterCallback(this));
        loginDialog.setOnDismissListener(new LoginDialogDismissListener(this));
        loginDialog.show();
    }

    // ----参数须为kemuId\categoryId\page\no\actionCode
    private void loadVideoList(String actionCode) {
        Log.e("spinner01 + spinner02 :--", spinnerValue1 + "\n" + spinnerValue2);
        new BookPageFetchThread(this, handler, kemuId + "", categoryId, pageNumber + "", "10", actionCode).start();
    }

    /**
     * Must run after setContentView, because it looks up every view in the current layout. Each
     * size is (int)(fraction * dimension + 0.5f), which rounds to the nearest pixel. The method
     * always ends on the scan tab.
     */
    private void initViews() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // 扫描结果
        resultCodeTv = (TextView) findViewById(R.id.ddstudy_result_code_tv);
        // 扫描地址
        urlTv = (TextView) findViewById(R.id.ddstudy_result_url_tv);
        urlHeadTv = (TextView) findViewById(R.id.ddstudy_result_url_tv_head);
        // 扫描
        scanButton = (ImageView) findViewById(R.id.ddstudy_scan_btn);
        // 显示结果界面按钮
        resultIntentButton = (ImageView) findViewById(R.id.ddstudy_result_intent_btn);
        // 闪光
        flashlightButton = (ImageView) findViewById(R.id.ddstudy_flashlight_btn);
        // 输入法扫描
        inputScanButton = (ImageView) findViewById(R.id.ddstudy_input_scan_btn);
        // 输入码区
        inputLayout = (LinearLayout) findViewById(R.id.ddstudy_inputLinearLayout);
        // 输入输入码
        inputEditText = (EditText) findViewById(R.id.ddstudy_input_edittext);
        // 进度显示
        progressBar = (ProgressBar) findViewById(R.id.content_progress_bar);
        // 用户按钮
        userButton = (ImageView) findViewById(R.id.ddstudy_user_btn);
        // 导航按钮--用户/主页
        homeButton = (ImageView) findViewById(R.id.ddstudy_home_btn);
        helpButton = (ImageView) findViewById(R.id.ddstudy_help_btn);
        activateButton = (ImageView) findViewById(R.id.ddstudy_jihuo_btn);
        // Both sides use screenWidth, so the activate button stays square. On a 720x1280 screen
        // the side is 720*0.13 + 0.5 = 94.1, giving 94 px. The left margin is 230.9, giving 230,
        // and the top margin is 1280*0.095 + 0.5 = 122.1, giving 122.
        RelativeLayout.LayoutParams acp = new RelativeLayout.LayoutParams((int) (screenWidth * 0.13f + 0.5f), (int) (screenWidth * 0.13f + 0.5f));
        acp.setMargins((int) (screenWidth * 0.32f + 0.5f), (int) (screenHeight * 0.095f + 0.5f), 0, 0);
        activateButton.setLayoutParams(acp);
        // 主界面背景图片
        mainLayout = (RelativeLayout) findViewById(R.id.mainactivity);
        // 用户信息
        userInfoTv = (TextView) findViewById(R.id.ddstudy_userinfo_tv);
        // 选项卡
        scanTab = (TextView) findViewById(R.id.ddstudy_scan_tv);
        codeTab = (TextView) findViewById(R.id.ddstudy_code_tv);
        choseTab = (TextView) findViewById(R.id.ddstudy_chose_tv);
        moreTab = (TextView) findViewById(R.id.ddstudy_more_tv);

        mainList = (ListView) findViewById(R.id.main_list);
        spinnerLayout = (LinearLayout) findViewById(R.id.main_spinner_linl);
        kemuSpinner = (Spinner) findViewById(R.id.spinner1);
        categorySpinner = (Spinner) findViewById(R.id.spinner2);
        videoCountTv = (TextView) findViewById(R.id.main_shipingshuliang_text);
        gridView = (GridView) findViewById(R.id.GridView1);
        gradeTv = (TextView) findViewById(R.id.main_shuji_nianji);
        subjectTv = (TextView) findViewById(R.id.main_shuji_xueke);
        videoTitleTv = (TextView) findViewById(R.id.main_shuji_title);
        videoIntroTv = (TextView) findViewById(R.id.main_shuji_jianjie);
        originalPriceTv = (TextView) findViewById(R.id.main_shuji_yuanjia);
        discountDateTv = (TextView) findViewById(R.id.main_youhuiriqi_tv);
        discountPriceTv = (TextView) findViewById(R.id.main_youhuijia_tv);
        backButton = (Button) findViewById(R.id.main_shuji_back);

        // On 720x1280 this gives a button of 86 x 51 px, with margins of 22 px left and 26 px top.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.12f + 0.5f), (int) (screenHeight * 0.04f + 0.5f));
        backParams.setMargins((int) (screenWidth * 0.03f + 0.5f), (int) (screenHeight * 0.02f + 0.5f), 0, 0);
        backButton.setLayoutParams(backParams);

        detailLayout = (RelativeLayout) findViewById(R.id.main_rela_shujixiangxi);

        // The detail pane fills the width, leaving 10% of the screen height above and below it.
        RelativeLayout.LayoutParams ii = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ii.setMargins(0, (int) (screenHeight * 0.10f + 0.5f), 0, (int) (screenHeight * 0.10f + 0.5f));
        ii.addRule(RelativeLayout.CENTER_HORIZONTAL);
        detailLayout.setLayoutParams(ii);
        // The spinner row starts 18% down the screen, the same top offset as the scan button. The
        // two are shown in different modes.
        RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        pp.setMargins(0, (int) (screenHeight * 0.18f + 0.5f), 0, 0);
        pp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        spinnerLayout.setLayoutParams(pp);

        // Each spinner is 28% of the width and 6% of the height, and the second one sits 5% of the
        // width to the right of the first.
        LinearLayout.LayoutParams ss = new LinearLayout.LayoutParams((int) (screenWidth * 0.28f + 0.5f), (int) (screenHeight * 0.06f + 0.5f));
        kemuSpinner.setLayoutParams(ss);

        int leftSpan = (int) (screenWidth * 0.05f + 0.5f);
        LinearLayout.LayoutParams cc = new LinearLayout.LayoutParams((int) (screenWidth * 0.28f + 0.5f), (int) (screenHeight * 0.06f + 0.5f));
        cc.setMargins(leftSpan, 0, 0, 0);
        cc.gravity = Gravity.CENTER;
        categorySpinner.setLayoutParams(cc);

        // The help and home buttons are squares 12% of the width wide, on the same row 10% down,
        // at 3% and 18% from the left.
        int iLeft = (int) (screenWidth * 0.03f + 0.5f);
        int iTop = (int) (screenHeight * 0.10f + 0.5f);
        RelativeLayout.LayoutParams ix = new RelativeLayout.LayoutParams((int) (screenWidth * 0.12f + 0.5f), (int) (screenWidth * 0.12f + 0.5f));
        ix.setMargins(iLeft, iTop, 0, 0);
        helpButton.setLayoutParams(ix);

        int iLeft1 = (int) (screenWidth * 0.18f + 0.5f);
        RelativeLayout.LayoutParams ii1 = new RelativeLayout.LayoutParams((int) (screenWidth * 0.12f + 0.5f), (int) (screenWidth * 0.12f + 0.5f));
        ii1.setMargins(iLeft1, iTop, 0, 0);
        homeButton.setLayoutParams(ii1);

        int ww = screenWidth;
        int iTop1 = (int) (screenHeight * 0.18f + 0.5f);
        RelativeLayout.LayoutParams ii2 = new RelativeLayout.LayoutParams((int) (screenWidth * 0.4f + 0.5f), (int) (screenHeight * 0.12f + 0.5f));
        ii2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ii2.setMargins(0, iTop1, 0, 0);
        scanButton.setLayoutParams(ii2);

        // The flashlight button and the code input row both sit 21% down the screen.
        int iLeft4 = (int) (screenWidth * 0.80f + 0.5f);
        int iTop4 = (int) (screenHeight * 0.21f + 0.5f);
        RelativeLayout.LayoutParams ii4 = new RelativeLayout.LayoutParams((int) (screenWidth * 0.12f + 0.5f), (int) (screenWidth * 0.12f + 0.5f));
        ii4.setMargins(iLeft4, iTop4, 0, 0);
        flashlightButton.setLayoutParams(ii4);

        int iTop5 = (int) (screenHeight * 0.21f + 0.5f);
        RelativeLayout.LayoutParams ii5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (screenWidth * 0.12f + 0.5f));
        ii5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ii5.setMargins(0, iTop5, 0, 0);
        inputLayout.setLayoutParams(ii5);

        // Each of the four tabs is 21% of the width, so together they take 84% of the screen
        // width.
        LinearLayout.LayoutParams wuBa = new LinearLayout.LayoutParams((int) (screenWidth * 0.21f + 0.5f), (int) (screenHeight * 0.07f + 0.5f));
        scanTab.setLayoutParams(wuBa);
        LinearLayout.LayoutParams wuBa1 = new LinearLayout.LayoutParams((int) (screenWidth * 0.21f + 0.5f), (int) (screenHeight * 0.07f + 0.5f));
        codeTab.setLayoutParams(wuBa1);
        LinearLayout.LayoutParams wuBa2 = new LinearLayout.LayoutParams((int) (screenWidth * 0.21f + 0.5f), (int) (screenHeight * 0.07f + 0.5f));
        choseTab.setLayoutParams(wuBa2);
        LinearLayout.LayoutParams wuBa3 = new LinearLayout.LayoutParams((int) (screenWidth * 0.21f + 0.5f), (int) (screenHeight * 0.07f + 0.5f));
        moreTab.setLayoutParams(wuBa3);

        RelativeLayout.LayoutParams wuAa = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        wuAa.addRule(RelativeLayout.CENTER_HORIZONTAL);
        wuAa.setMargins(0, (int) (screenHeight * 0.03f + 0.5f), 0, 0);
        userInfoTv.setLayoutParams(wuAa);

        inputEditText.setOnClickListener(new NoOpClickListener(this));
        allChaptersTv = (TextView) findViewById(R.id.main_quanbuzhangjie);
        allChaptersTv.setOnClickListener(this);
        // tab点击
        scanTab.setOnClickListener(this);
        codeTab.setOnClickListener(this);
        choseTab.setOnClickListener(this);
        moreTab.setOnClickListener(this);
        // 其它点击
        userButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        activateButton.setOnClickListener(this);
        inputScanButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        resultIntentButton.setOnClickListener(this);
        flashlightButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);

        backButton.setOnClickListener(this);
        // Tab labels are restored before selectBottomTab styles the scan tab. That method always
        // forces scan mode, which is why onConfigurationChanged selects the code tab again
        // afterwards.
        progressBar.setVisibility(View.INVISIBLE);
        resetResultViews();
        // 激活扫码tab默认选中
        selectBottomTab(scanTab);
    }

    /**
     * Acts only while hasResult is false, so callers clear that flag first. It hides the result
     * views and puts back the four tab labels that showCommentTabs replaced.
     */
    private void resetResultViews() {
        Log.e("result", "has:" + hasResult);
        if (!hasResult) {
            resultCodeTv.setVisibility(View.INVISIBLE);
            urlTv.setVisibility(View.INVISIBLE);
            Log.e("null", "diss urlHeadTextView" + (urlHeadTv == null));

            urlHeadTv.setVisibility(View.INVISIBLE);
            resultIntentButton.setVisibility(View.INVISIBLE);
            // 如果result为空，则设置【扫描】【二维码】等
            scanTab.setText(this.getResources().getString(R.string.ddstudy_status_scan));
            codeTab.setText(this.getResources().getString(R.string.ddstudy_status_code));
            choseTab.setText(this.getResources().getString(R.string.ddstudy_status_chose));
            moreTab.setText(this.getResources().getString(R.string.ddstudy_status_more));
        }
    }

    // 在代码扫描后，设置选项卡
    final void showCommentTabs() {
        // 显示评论选项卡
        scanTab.setText(this.getResources().getString(R.string.ddstudy_pinglun_sms));
        codeTab.setText(this.getResources().getString(R.string.ddstudy_pinglun_mms));
        choseTab.setText(this.getResources().getString(R.string.ddstudy_pinglun_wx));
        moreTab.setText(this.getResources().getString(R.string.ddstudy_pinglun_audio));
        moreTab.setVisibility(View.GONE);
        scanTab.setVisibility(View.GONE);
        codeTab.setVisibility(View.GONE);
        scanTab.setTextColor(Color.WHITE);
        codeTab.setTextColor(Color.WHITE);
        choseTab.setTextColor(Color.WHITE);
        moreTab.setTextColor(Color.WHITE);
    }

    /**
     * When a session exists, it shows the stored user name and starts LoginThread with the stored
     * name and password. When none exists, it shows the not-logged-in text and the user button.
     */
    final void refreshUserInfo() {
        if (UserSession.getInstance(this).isLoggedIn()) {
            Log.e("测试登陆的id和sessionId", "set username" + UserSession.getInstance(this).getUserName());
            userInfoTv.setVisibility(View.VISIBLE);
            userInfoTv.setText("欢迎您:" + UserSession.getInstance(this).getUserName());
            new LoginThread(this, handler, UserSession.getInstance(this).getUserName(), UserSession.getInstance(this).getPassword()).start();
        } else {
            userInfoTv.setText("您尚未登录");
            userButton.setVisibility(View.VISIBLE);
            userInfoTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates a new FinalHttp client for each call and shows the loading dialog before the GET
     * request. The response goes to VideoInfoCallback.
     */
    public final void loadLessonInfo() {
        net.tsz.afinal.FinalHttp fb = new net.tsz.afinal.FinalHttp();
        lessonLoadingDialog.showDialog();
        fb.get(lessonInfoUrl, new VideoInfoCallback(this));
    }

    /**
     * Two separate parts. A return from the chapter screen with result 101 starts section and book
     * loading. Then any returned intent is checked for a "Code" extra. The early return means
     * super.onActivityResult is reached only after a code was handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent rIntent) {
        Log.e("onactivityresult返回的code", requestCode + "--" + resultCode);
        if (requestCode == chapterRequestCode && resultCode == successCode) {
            bidValue = rIntent.getStringExtra("bid");
            String gid = rIntent.getStringExtra("gid");
            String sid = rIntent.getStringExtra("sid");
            isVideoBack = rIntent.getStringExtra("isVideoBack");
            Log.e("mybid RESULT---", bidValue + "sid--" + sid + "gid---" + gid);
            // isVideoBack must be non-null here, because equals is called on it. Only "-3"
            // triggers the section load.
            if (isVideoBack.equals("-3")) {
                if (chapterList != null && chapterList.size() == 0) {
                    chapterList.clear();
                }
                SectionLoadThread thread = new SectionLoadThread(bidValue, gid, sid, MainActivity.this, handler);
                thread.start();
                // Book info is reloaded for the item at AppState.count, but only if AppState.items
                // exists.
                if (AppState.items != null) {
                    new BookInfoThread(this, handler, ((XuanZheBean) AppState.items.get(AppState.count)).getBid()).start();
                }
                allChaptersTv.setVisibility(View.VISIBLE);
            }
        }

        if (rIntent != null) {
            // 取得扫描结果
            scanCode = rIntent.getStringExtra("Code");
            // A chapter return usually carries no "Code". When isVideoBack is "-3", no error toast
            // is shown for that.
            if (null == scanCode || "".equals(scanCode)) {
                if (isVideoBack != null && !isVideoBack.equals("-3")) {
                    Toast.makeText(this, this.getResources().getString(R.string.ddstudy_result_code_error), Toast.LENGTH_LONG).show();
                }
                return;
            } else {
                // 只保留前12位
                if (scanCode.length() > 12) {
                    scanCode = scanCode.substring(0, 12);
                }
                resultCodeTv.setText(this.getResources().getString(R.string.ddstudy_result_code_head) + "\n" + scanCode);
                new GateRequestThread(handler, scanCode, this).start();
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        super.onActivityResult(requestCode, resultCode, rIntent);
    }

    @Override
    public void onBackPressed() {
        // Stops the music service once the activity has finished through the back press.
        super.onBackPressed();
        stopService(musicIntent);
    }

    /**
     * One listener for every view set up with this. Each branch compares identity with a field, so
     * fields that are still null never match.
     */
    @Override
    public void onClick(View v) {
        if (v == allChaptersTv) {
            Intent section = new Intent(this, ZhangJieActivity.class);
            Log.e("----------bidIndex", AppState.items.toString() + "");
            // Uses the item at AppState.count in AppState.items. The buy, cart and recommend
            // branches do the same, so the list must exist and the index must be in range.
            section.putExtra("bid", ((XuanZheBean) AppState.items.get(AppState.count)).getBid());
            this.startActivityForResult(section, chapterRequestCode);
        }
        if (v == scanButton) {
            // 打开 二维码扫码--------
            Intent openCameraIntent = new Intent();
            openCameraIntent.setClass(this, com.example.myzxingtest.MainActivity.class);
            // Request code 0. onActivityResult reads the "Code" extra whatever the request code
            // is.
            startActivityForResult(openCameraIntent, 0);
        }

        if (v == helpButton) {
            Intent helpIntent = new Intent();
            helpIntent.setClass(this, HelpActivity.class);
            startActivity(helpIntent);
        }

        if (v == homeButton) {
            // 扫码 回到主页
            hasResult = false;
            resetResultViews();
            selectBottomTab(scanTab);
            currentMode = ScanMode.SCAN;
            savedMode = ScanMode.SCAN;
            scanTab.setVisibility(View.VISIBLE);
            codeTab.setVisibility(View.VISIBLE);
            choseTab.setVisibility(View.VISIBLE);
            moreTab.setVisibility(View.VISIBLE);
        }

        if (v == activateButton) {
            if (UserSession.getInstance(this).isLoggedIn()) {
                // start activation activity
                startActivity(new Intent(this, ActivationAcitivity.class));
            } else {
                showLoginDialog();
            }
        }

        // With a result, this only logs. Without one, it shows an error toast and dismisses the
        // loading dialog.
        if (v == resultIntentButton) {
            if (hasResult) {
                Log.e("in send 101", "success");
            } else {
                Toast.makeText(this, this.getResources().getString(R.string.ddstudy_result_url_error), Toast.LENGTH_LONG).show();
                loadingProgress.dismiss();
            }
        }

        if (v == inputScanButton) {
            // 隐藏手机自带键盘
            if (getCurrentFocus() != null) {
                ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // The typed code is trimmed. If it is empty, a fixed default code is sent instead. In
            // both cases the loading dialog is shown, and onStart dismisses it later.
            scanCode = inputEditText.getText().toString().trim();
            if (!"".equals(scanCode)) {
                new GateRequestThread(handler, scanCode, this).start();
                loadingProgress.show();

            } else {
                // 未输入时使用默认码
                new GateRequestThread(handler, "000000200002", this).start();
                loadingProgress.show();
            }
        }

        if (v == userButton) {
            if (UserSession.getInstance(this).isLoggedIn()) {
                startActivity(new Intent(this, PersonalActivity.class));
            } else {
                showLoginDialog();
            }
        }

        if (v == flashlightButton) {
            // Flips the static flag and swaps the icon, showing a toast for the new state.
            if (flashlightOn) {
                flashlightOn = false;
                flashlightButton.setImageResource(R.drawable.flashlight_off);
                showToast(R.string.ddstudy_flashlight_close);
            } else {
                flashlightOn = true;
                flashlightButton.setImageResource(R.drawable.flashlight_on);
                showToast(R.string.ddstudy_flashlight_open);
            }
        }

        // 选项卡状态切换
        if (v == codeTab || v == scanTab || v == choseTab || v == moreTab) {
            // Without a result, the tabs switch pages. With one, scan opens SMS comments and code
            // opens MMS comments, both with scanCode as the "code" extra. Chose starts
            // CurrentIdReportThread and opens WeChat, and more shows a placeholder toast.
            if (!hasResult) {
                selectBottomTab(v);
            } else {
                if (v == scanTab) {
                    scanTab.setTextColor(Color.BLACK);
                    scanTab.setBackgroundResource(R.drawable.ddstudy_bottom_icon);
                    codeTab.setTextColor(Color.WHITE);
                    codeTab.setBackgroundResource(0);
                    choseTab.setTextColor(Color.WHITE);
                    choseTab.setBackgroundResource(0);
                    moreTab.setTextColor(Color.WHITE);
                    moreTab.setBackgroundResource(0);
                    Intent commentIntent = new Intent(this, SMSCommentsActivity.class);
                    commentIntent.putExtra("code", scanCode);
                    startActivity(commentIntent);
                }
                if (v == codeTab) {
                    scanTab.setTextColor(Color.WHITE);
                    scanTab.setBackgroundResource(0);
                    codeTab.setTextColor(Color.BLACK);
                    codeTab.setBackgroundResource(R.drawable.ddstudy_bottom_icon);
                    choseTab.setTextColor(Color.WHITE);
                    choseTab.setBackgroundResource(0);
                    moreTab.setTextColor(Color.WHITE);
                    moreTab.setBackgroundResource(0);
                    Intent commentIntent = new Intent(this, MMSCommentsActivity.class);
                    commentIntent.putExtra("code", scanCode);
                    startActivity(commentIntent);
                }
                if (v == choseTab) {
                    scanTab.setTextColor(Color.WHITE);
                    scanTab.setBackgroundResource(0);
                    codeTab.setTextColor(Color.WHITE);
                    codeTab.setBackgroundResource(0);
                    choseTab.setTextColor(Color.BLACK);
                    choseTab.setBackgroundResource(R.drawable.ddstudy_bottom_icon);
                    moreTab.setTextColor(Color.WHITE);
                    moreTab.setBackgroundResource(0);
                    // wxApi is registered in onCreate, so it is set before any click reaches this
                    // line.
                    new CurrentIdReportThread(this).start();
                    wxApi.openWXApp();
                }
                if (v == moreTab) {
                    scanTab.setTextColor(Color.WHITE);
                    scanTab.setBackgroundResource(0);
                    codeTab.setTextColor(Color.WHITE);
                    codeTab.setBackgroundResource(0);
                    choseTab.setTextColor(Color.WHITE);
                    choseTab.setBackgroundResource(0);
                    moreTab.setTextColor(Color.BLACK);
                    moreTab.setBackgroundResource(R.drawable.ddstudy_bottom_icon);
                    Toast.makeText(getApplicationContext(), "功能建设中", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Leaves the detail pane and returns to the catalog page stored in AppState.page: 1
        // restores the chose tab highlight, and anything else restores the more tab. The spinners
        // are rebuilt but no new list fetch starts, and the chapter list is cleared.
        if (v == backButton) {
            detailLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            hasResult = false;
            resetResultViews();
            scanTab.setVisibility(View.VISIBLE);
            codeTab.setVisibility(View.VISIBLE);
            choseTab.setVisibility(View.VISIBLE);
            moreTab.setVisibility(View.VISIBLE);
            if (AppState.page == 1) {
                initCategorySpinners("1");
                scanTab.setTextColor(Color.WHITE);
                scanTab.setBackgroundResource(0);
                codeTab.setTextColor(Color.WHITE);
                codeTab.setBackgroundResource(0);
                choseTab.setTextColor(Color.BLACK);
                choseTab.setBackgroundResource(R.drawable.ddstudy_bottom_icon);
                moreTab.setTextColor(Color.WHITE);
                moreTab.setBackgroundResource(0);
            } else {
                initCategorySpinners("4");
                scanTab.setTextColor(Color.WHITE);
                scanTab.setBackgroundResource(0);
                codeTab.setTextColor(Color.WHITE);
                codeTab.setBackgroundResource(0);
                choseTab.setTextColor(Color.WHITE);
                choseTab.setBackgroundResource(0);
                moreTab.setTextColor(Color.BLACK);
                moreTab.setBackgroundResource(R.drawable.ddstudy_bottom_icon);
            }
            videoTitleTv.setText("");
            videoCountTv.setText("视频数量：");
            videoIntroTv.setText("");
            gradeTv.setText("年级：");
            subjectTv.setText("学科：");
            originalPriceTv.setText("原价： 元");
            discountDateTv.setText("");
            discountPriceTv.setText("");
            if (chapterList != null) {
                chapterList.clear();
                chapterAdapter.notifyDataSetChanged();
            }
            progressBar.setVisibility(View.GONE);
        }

        // buyButton is null until initCategorySpinners or onResume assigns it, so this branch
        // cannot match before then.
        if (v == buyButton) {
            Intent underWriteLineIntent = new Intent(this, ConfirmationOfOrderActivity.class);
            underWriteLineIntent.putExtra("bid", ((XuanZheBean) AppState.items.get(AppState.count)).getBid());
            startActivity(underWriteLineIntent);

        }

        if (v == cartButton) {
            // Adding to the cart needs a session. The session id, the current item's bid and "1"
            // go to CartThread, which reports to `handler`.
            if (UserSession.getInstance(this).isLoggedIn()) {
                new CartThread(this, handler, UserSession.getInstance(this).getSessionId(), ((XuanZheBean) AppState.items.get(AppState.count)).getBid(), "1").start();
            } else {
                Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            }
        }

        if (v == recommendButton) {
            Intent intent = new Intent(this, TuiJianZiYuanActivity.class);
            intent.putExtra("bid", ((XuanZheBean) AppState.items.get(AppState.count)).getBid());
            startActivity(intent);
        }

        // videoPhoto's listener is replaced by initCategorySpinners and by the detail path of
        // onResume. This branch runs only while onResume's own listener is set, and it needs
        // selectedBook to be non-null, which every tab switch undoes.
        if (v == videoPhoto) {
            Log.e("导学-=-=-=-", "-=-=-=-=-=-");
            new GateRequestThread(handler, selectedBook.getIntroMvrn(), this).start();
            loadingProgress.show();
        }
    }

    // 重新初始化控件
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.setContentView(R.layout.activity_main);
        // Captured before initViews, because initViews selects the scan tab and overwrites
        // currentMode with SCAN.
        savedMode = currentMode;
        Log.e("null", "urlHeadTextView" + (urlHeadTv == null));

        flashlightOn = false;
        initViews();
        Log.e("null", "change urlHeadTextView" + (urlHeadTv == null));

        // The new layout shows default labels, so the result text and the comment tabs are applied
        // again.
        if (hasResult) {
            resultCodeTv.setText(this.getResources().getString(R.string.ddstudy_result_code_head) + scanCode);
            urlTv.setText(savedUrl);
            showCommentTabs();
        }
        // Only code mode is restored. A catalog mode comes back as the scan tab.
        if (savedMode == ScanMode.CODE) {
            selectBottomTab(codeTab);
        }
    }

    /**
     * Order: layout, then the ImageLoader singleton initialised before any image load, the
     * progress dialog, WeChat API registration, the music service, initViews in scan mode, a
     * network check, the session refresh, a version check, and the first-run shortcut.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        Log.e("change", "onCreate:");
        ImageLoaderConfiguration conf = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(conf);
        loadingProgress = new ProgressDialog(MainActivity.this);
        loadingProgress.setTitle("提示");
        loadingProgress.setMessage("视频正在加载中");
        if (loadingProgress.isShowing()) {
            loadingProgress.dismiss();
        }
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        startService(musicIntent);
        // 设置当前模式为扫描
        currentMode = ScanMode.SCAN;
        initViews();
        ConnectivityManager cManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null for a network type the device lacks. The dereference then
        // throws, and the empty catch skips the dialog.
        try {
            @SuppressWarnings("deprecation")
            NetworkInfo.State state = cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
            @SuppressWarnings("deprecation")
            NetworkInfo.State state1 = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            Log.e("MainActivity", "status wifi:" + state1.toString() + " 3g:" + state.toString());
            Log.e("MainActivity", "status wifi:" + (state1 == NetworkInfo.State.CONNECTED) + " 3g:" + (state == NetworkInfo.State.CONNECTED));
            NetworkInfo.State state2 = NetworkInfo.State.CONNECTED;
            // The dialog appears only when neither mobile nor Wi-Fi is CONNECTED. For example,
            // mobile CONNECTING with Wi-Fi DISCONNECTED shows it.
            if (((state != state2) && (state1 != state2))) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.ddstudy_net_dialog_title));
                builder.setMessage(getResources().getString(R.string.ddstudy_net_dialog_msg));
                builder.setPositiveButton(getResources().getString(R.string.ddstudy_net_dialog_btn_positive), new WirelessSettingsOnClickListener(this));
                builder.setNegativeButton(getResources().getString(R.string.ddstudy_net_dialog_btn_negative), new DismissOnClickListener(this));
                builder.create().show();
            }
        } catch (Exception e) {
        }
        // login if logged in
        refreshUserInfo();
        new VersionCheckTask(MainActivity.this).execute(new Integer[] { 0 });
        // 第一次启动应用时在桌面创建快捷方式
        SharedPreferences preferences = getSharedPreferences("first", 0);
        boolean isFirst = preferences.getBoolean("isfirst", true);
        if (isFirst) {
            // The shortcut opens WelcomeActivity as a MAIN/LAUNCHER intent. Setting "duplicate" to
            // false asks the launcher not to add a second copy.
            Intent shortcutintent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // 不允许重复创建
            shortcutintent.putExtra("duplicate", false);
            // 快捷方式的名称
            shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
            // 快捷方式的图标
            Parcelable iconResource = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.ic_launcher);
            shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // 快捷方式的动作
            shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            sendBroadcast(shortcutintent);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isfirst", false);
        // commit writes the preference synchronously before onCreate returns.
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        // Stops the music service, then System.exit ends the process, and any threads started from
        // this activity end with it.
        super.onDestroy();
        if (musicIntent != null) {
            stopService(musicIntent);
        }
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default back handling does not run. Exit
        // happens only through FinishOnClickListener, and the cancel button just closes the
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this).setTitle("退出提示").setMessage("是否确定退出？").setPositiveButton("确定", new FinishOnClickListener(this)).setNegativeButton("取消", null).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private String emptyText = "";

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("onRestart-----", "onRestart+++++++++++++++++++++");
    }

    /**
     * Runs on every return to the foreground. The cover view is found again, sized to 37% of the
     * width and 13% of the height, and pointed at this listener. The launch intent decides the
     * rest: no "bid" changes nothing, "-1" opens catalog page 1, and any other bid opens the
     * detail pane for that book. getIntent keeps returning the launch intent, so each resume
     * repeats that path.
     */
    @Override
    protected void onResume() {
        super.onResume();
        videoPhoto = (ImageView) findViewById(R.id.main_shuji_photo);
        videoPhoto.setOnClickListener(this);
        LinearLayout.LayoutParams iii = new LinearLayout.LayoutParams((int) (screenWidth * 0.37f + 0.5f), (int) (screenHeight * 0.13f + 0.5f));
        videoPhoto.setLayoutParams(iii);
        if (UserSession.getInstance(this).isLoggedIn()) {
            userInfoTv.setText("欢迎您：" + UserSession.getInstance(this).getUserName());
        } else {
            userInfoTv.setText("您尚未登录");
        }
        // 判断是否选择之前加载过的视频
        Intent rIntent = getIntent();
        bidValue = rIntent.getStringExtra("bid");
        vidValue = rIntent.getStringExtra("vid");
        rIntent.getStringExtra("gid");
        rIntent.getStringExtra("sid");
        rIntent.getStringExtra("isVideoBack");
        if (null == bidValue) {
        } else {
            Log.e("onResume-----myVid", bidValue + "myVid+++++++++++++++++++++" + vidValue);
            if (!bidValue.equals("-1")) {
                scanButton.setVisibility(View.GONE);
                inputLayout.setVisibility(View.GONE);
                flashlightButton.setVisibility(View.GONE);
                spinnerLayout.setVisibility(View.VISIBLE);
                Drawable drawable = new BitmapDrawable(this.getResources(), loadResourceBitmap(this, R.drawable.mainbackground));
                mainLayout.setBackgroundDrawable(drawable);
                mainList.setVisibility(View.GONE);
                spinnerLayout.setVisibility(View.GONE);
                // 切换按钮状态
                homeButton.setVisibility(View.GONE);
                helpButton.setVisibility(View.GONE);
                activateButton.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.VISIBLE);
                // 加载选定书籍所有的章节，并显示对应的集和小结
                try {
                    // Subject type "3" loads chapters by the item's bid and shows the all-chapters
                    // link. Other types load a page of 10 using bidValue and currentPageNo, and
                    // hide the link.
                    if (((XuanZheBean) AppState.items.get(AppState.count)).getSubjectType() != null && ((XuanZheBean) AppState.items.get(AppState.count)).getSubjectType().equals("3")) {
                        FetchChapterThread c = new FetchChapterThread(((XuanZheBean) AppState.items.get(AppState.count)).getBid(), "1", "1", ((XuanZheBean) AppState.items.get(AppState.count)).getSubjectType(),
                                this, handler);
                        c.start();
                        allChaptersTv.setVisibility(View.VISIBLE);
                    } else {
                        FetchChapterThread thread = new FetchChapterThread(this, handler, bidValue, currentPageNo + "", "10", "");
                        thread.start();
                        allChaptersTv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 装载书籍信息
                new BookInfoThread(this, handler, bidValue).start();
                // In the detail pane, grid clicks go to VideoItemClickListener. In browse mode,
                // initCategorySpinners uses BookVideoClickListener instead.
                gridView.setOnItemClickListener(new VideoItemClickListener(this));
                buyButton = (Button) findViewById(R.id.main_butn_goumai);
                buyButton.setOnClickListener(this);
                // This replaces the listener set above, so from now on the cover goes to
                // ResumedIntroVideoClickListener and no longer reaches onClick.
                videoPhoto.setOnClickListener(new ResumedIntroVideoClickListener(this));
            } else {
                initCategorySpinners("1");
            }
        }
    }

    /**
     * Created together with the instance, so it exists before onCreate. Every thread and dialog
     * callback in this class is given this same handler.
     */
    public Handler handler = new MainMessageHandler(this);

    /**
     * Set from the chapter screen's result. "-3" starts section loading and suppresses the
     * missing-code toast.
     */
    String isVideoBack;
    /**
     * Last code sent to GateRequestThread, either cut to 12 characters from a scan or trimmed from
     * the input. The comment tabs pass it on as "code".
     */
    String scanCode;
    

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("MainActivity", "start");
        // Any loading dialog still showing from a gate request is dismissed each time the activity
        // becomes visible again.
        if(loadingProgress.isShowing()){
            loadingProgress.dismiss();
        }
    }
}
