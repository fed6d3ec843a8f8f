/*
 * A screen with two tabs for one book, identified by the bid extra. The bundle tab shows up to
 * three book groups, each with a name, total, checkbox and book list; the recommendation tab shows
 * a checkable list of single books. onCreate binds the views and starts a DaBaoZiYuanFetchThread,
 * and pressing the recommendation tab starts a TuiJianGouMaiFetchThread; both threads are given
 * uiHandler, a TuiJianZiYuanHandler built on this activity. showBookGroups fills the bundle tab
 * from bookGroups. The add-to-cart button sends either the checked recommended books or the
 * checked bundle groups to a CartThread, depending on which tab was chosen last.
 */
package com.bradedex.ddstudy.tuijianziyuan;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.shoppingcar.CartResult;
import com.bradedex.ddstudy.shoppingcar.CartThread;
import com.bradedex.ddstudy.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TuiJianZiYuanActivity extends Activity implements View.OnClickListener {

    private LinearLayout dabaoLayout;

    private Button dabaoButton, tuijianButton;
    private String bid;
    /**
     * adapter1 to adapter3 back listView1 to listView3, one DaBaoAdapter per bundle group; any
     * group section that showBookGroups did not fill keeps a null adapter.
     */
    BaseAdapter adapter1, adapter2, adapter3;
    private CheckBox checkBox1, checkBox2, checkBox3;
    Button addToCartButton;
    /**
     * Read by row index in onClick, using the same positions as TuiJianGouMaiAdapter's checked map,
     * so it must hold TuiJianGouMaiBean items in the adapter's row order.
     */
    List goodsList = new ArrayList();

    ListView listView1, listView2, listView3, tuijianListView;
    /**
     * A list of DaBaoZiYuanBean read by showBookGroups and by the bundle branch of onClick; its
     * size decides how many group sections and checkboxes are used.
     */
    List bookGroups = new ArrayList();
    LinearLayout firstGroupLayout;
    LinearLayout secondGroupLayout;
    LinearLayout thirdGroupLayout;
    /**
     * Built with this activity so it can reach the activity's fields when worker threads send it
     * results.
     */
    Handler uiHandler = new TuiJianZiYuanHandler(this);
    TextView bookName1, bookName2, bookName3, subtotal1, subtotal2, subtotal3;

    /**
     * Pids of the shown groups in list order, set by showBookGroups and sent to the cart when the
     * matching checkbox is ticked.
     */
    String firstGroupPid;
    String secondGroupPid;
    String thirdGroupPid;

    private String selectedId;
    /**
     * Underscore-joined ids and counts built in onClick; both are reset to empty after each cart
     * request.
     */
    private String selectedIds = "";
    private String selectedCounts = "";
    CartResult cartResult;
    private String pendingBookIds = "";
    private String pendingCounts = "";
    /**
     * false, meaning the bundle tab, until the recommendation button is pressed; it picks which
     * branch the add-to-cart button takes.
     */
    private Boolean tuijianSelected = false;

    // Shows up to three bundle groups with their names, totals and book lists.
    static void showBookGroups(TuiJianZiYuanActivity activity) {
        // Branches on the group count. Three or more fill all three sections from the first three
        // groups and ignore the rest, two or one fill that many, and zero changes nothing. Each
        // filled section is made visible and gets the group's title, its price after the total
        // label, its pid and a DaBaoAdapter over its books.
        if (activity.bookGroups.size() >= 3) {
            activity.firstGroupLayout.setVisibility(View.VISIBLE);
            activity.secondGroupLayout.setVisibility(View.VISIBLE);
            activity.thirdGroupLayout.setVisibility(View.VISIBLE);
            activity.bookName1.setText(((DaBaoZiYuanBean) activity.bookGroups.get(0)).getTitle());
            activity.bookName2.setText(((DaBaoZiYuanBean) activity.bookGroups.get(1)).getTitle());
            activity.bookName3.setText(((DaBaoZiYuanBean) activity.bookGroups.get(2)).getTitle());
            activity.subtotal1.setText("合计：" + ((DaBaoZiYuanBean) activity.bookGroups.get(0)).getPrice());
            activity.subtotal2.setText("合计：" + ((DaBaoZiYuanBean) activity.bookGroups.get(1)).getPrice());
            activity.subtotal3.setText("合计：" + ((DaBaoZiYuanBean) activity.bookGroups.get(2)).getPrice());
            // The pids are kept so onClick can send each checked group by pid without reading the
            // group beans again.
            activity.firstGroupPid = ((DaBaoZiYuanBean) activity.bookGroups.get(0)).getPid();
            activity.secondGroupPid = ((DaBaoZiYuanBean) activity.bookGroups.get(1)).getPid();
            activity.thirdGroupPid = ((DaBaoZiYuanBean) activity.bookGroups.get(2)).getPid();
            // Each adapter displays the group's own books list, the one the parser filled for that
            // dataList.
            activity.adapter1 = new DaBaoAdapter(activity, ((DaBaoZiYuanBean) activity.bookGroups.get(0)).getBooks());
            activity.adapter2 = new DaBaoAdapter(activity, ((DaBaoZiYuanBean) activity.bookGroups.get(1)).getBooks());
            activity.adapter3 = new DaBaoAdapter(activity, ((DaBaoZiYuanBean) activity.bookGroups.get(2)).getBooks());
            activity.listView1.setAdapter(activity.adapter1);
            activity.listView2.setAdapter(activity.adapter2);
            activity.listView3.setAdapter(activity.adapter3);
        } else if (activity.bookGroups.size() == 2) {
            activity.firstGroupLayout.setVisibility(View.VISIBLE);
            activity.secondGroupLayout.setVisibility(View.VISIBLE);
            activity.bookName1.setText(((DaBaoZiYuanBean) activity.bookGroups.get(0)).getTitle());
            activity.bookName2.setText(((DaBaoZiYuanBean) activity.bookGroups.get(1)).getTitle());
            activity.subtotal1.setText("合计：" + ((DaBaoZiYuanBean) activity.bookGroups.get(0)).getPrice());
            activity.subtotal2.setText("合计：" + ((DaBaoZiYuanBean) activity.bookGroups.get(1)).getPrice());
            activity.firstGroupPid = ((DaBaoZiYuanBean) activity.bookGroups.get(0)).getPid();
            activity.secondGroupPid = ((DaBaoZiYuanBean) activity.bookGroups.get(1)).getPid();
            activity.adapter1 = new DaBaoAdapter(activity, ((DaBaoZiYuanBean) activity.bookGroups.get(0)).getBooks());
            activity.adapter2 = new DaBaoAdapter(activity, ((DaBaoZiYuanBean) activity.bookGroups.get(1)).getBooks());
            activity.listView1.setAdapter(activity.adapter1);
            activity.listView2.setAdapter(activity.adapter2);
        } else if (activity.bookGroups.size() == 1) {
            activity.firstGroupLayout.setVisibility(View.VISIBLE);
            activity.bookName1.setText(((DaBaoZiYuanBean) activity.bookGroups.get(0)).getTitle());
            activity.subtotal1.setText("合计：" + ((DaBaoZiYuanBean) activity.bookGroups.get(0)).getPrice());
            activity.firstGroupPid = ((DaBaoZiYuanBean) activity.bookGroups.get(0)).getPid();
            activity.adapter1 = new DaBaoAdapter(activity, ((DaBaoZiYuanBean) activity.bookGroups.get(0)).getBooks());
            activity.listView1.setAdapter(activity.adapter1);
        } else {
            activity.bookGroups.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById lookups below depend on this layout having been set first.
        setContentView(R.layout.tuijianziyuan);
        dabaoButton = (Button) findViewById(R.id.tuijianziyuan_dabao_btn);
        tuijianButton = (Button) findViewById(R.id.tuijianziyuan_tuijian_btn);
        dabaoButton.setOnClickListener(this);
        tuijianButton.setOnClickListener(this);
        bookName1 = (TextView) findViewById(R.id.tuijianziyuan_name01_tv);
        bookName2 = (TextView) findViewById(R.id.tuijianziyuan_name02_tv);
        bookName3 = (TextView) findViewById(R.id.tuijianziyuan_name03_tv);
        subtotal1 = (TextView) findViewById(R.id.tuijianziyuan_heji01_tv);
        subtotal2 = (TextView) findViewById(R.id.tuijianziyuan_heji02_tv);
        subtotal3 = (TextView) findViewById(R.id.tuijianziyuan_heji03_tv);
        checkBox1 = (CheckBox) findViewById(R.id.tuijianziyuan_checkbox01);
        checkBox2 = (CheckBox) findViewById(R.id.tuijianziyuan_checkbox02);
        checkBox3 = (CheckBox) findViewById(R.id.tuijianziyuan_checkbox03);
        listView1 = (ListView) findViewById(R.id.tuijianziyuan_listview01);
        listView2 = (ListView) findViewById(R.id.tuijianziyuan_listview02);
        listView3 = (ListView) findViewById(R.id.tuijianziyuan_listview03);
        tuijianListView = (ListView) findViewById(R.id.tuijianziyuan_tuijian_listv);
        dabaoLayout = (LinearLayout) findViewById(R.id.tuijianziyuan_linl01);
        firstGroupLayout = (LinearLayout) findViewById(R.id.tuijianziyuan_linl_001);
        secondGroupLayout = (LinearLayout) findViewById(R.id.tuijianziyuan_linl_002);
        thirdGroupLayout = (LinearLayout) findViewById(R.id.tuijianziyuan_linl_003);

        addToCartButton = (Button) findViewById(R.id.tuijianziyuan_jiarugouwuche_btn);
        addToCartButton.setOnClickListener(this);

        // bid comes from the launching Intent and is reused by both fetch threads; if the extra is
        // missing, bid is null and the log shows "null" through string concatenation.
        bid = this.getIntent().getStringExtra("bid");
        Log.e("bid-------------", bid + "");
        // Bundle data is requested right away; the recommendation list is requested only when its
        // tab is pressed.
        new DaBaoZiYuanFetchThread(this, uiHandler, bid).start();
    }

    @Override
    public void onClick(View v) {
        // Bundle tab: swap the button backgrounds, hide the recommendation list, show the bundle
        // sections and mark the bundle tab as current; no new request is made.
        if (v == dabaoButton) {
            dabaoButton.setBackgroundResource(R.drawable.dabaolan);
            tuijianButton.setBackgroundResource(R.drawable.tuijianbai);
            tuijianListView.setVisibility(View.GONE);
            dabaoLayout.setVisibility(View.VISIBLE);
            tuijianSelected = false;
        }
        if (v == tuijianButton) {
            // Each press starts a new fetch, so the recommendation list is requested again every
            // time the tab is chosen.
            new TuiJianGouMaiFetchThread(this, uiHandler, bid).start();
            dabaoButton.setBackgroundResource(R.drawable.dabaobai);
            tuijianButton.setBackgroundResource(R.drawable.tuijianlan);
            tuijianListView.setVisibility(View.VISIBLE);
            dabaoLayout.setVisibility(View.GONE);
            tuijianSelected = true;
        }
        if (v == addToCartButton) {
            // Recommendation tab: checked rows are collected into underscore-joined id and count
            // strings. Example: with rows 0 and 2 checked and bids "11" and "13", selectedIds
            // becomes "11_13_" and selectedCounts "1_1_". The trailing underscore is cut in the
            // call, which sends "11_13" and "1_1".
            if (tuijianSelected) {
                // The map is static and belongs to the most recently built TuiJianGouMaiAdapter. It
                // stays null until one has been created, and goodsList stays empty until this
                // screen's list has been shown, so only the shown rows are read.
                HashMap checkedMap = TuiJianGouMaiAdapter.getCheckedMap();
                List bookid = new ArrayList();
                for (int i = 0; i < goodsList.size(); i++) {
                    Log.e("sdfsdf-----", checkedMap.get(i) + "---");
                    // The cast unboxes the stored value, so every position below goodsList.size()
                    // needs an entry in the map.
                    if ((Boolean) checkedMap.get(i)) {
                        selectedId = ((TuiJianGouMaiBean) goodsList.get(i)).getBid();
                        bookid.add(selectedId);

                    }
                }
                for (int i = 0; i < bookid.size(); i++) {
                    selectedIds += (String) bookid.get(i) + "_";
                    selectedCounts += "1_";
                }
                // With nothing checked, both strings are still empty, and returning here keeps
                // substring from being called with an end index of -1, which would throw.
                if (bookid.isEmpty()) {
                    return;
                }
                selectedIds.substring(0, selectedIds.length() - 1);
                // The session id comes from UserSession, and each selected book is sent with count
                // 1.
                CartThread cartThread = new CartThread(this, uiHandler, UserSession.getInstance(this).getSessionId(), selectedIds.substring(0, selectedIds.length() - 1),
                        selectedCounts.substring(0, selectedCounts.length() - 1));
                cartThread.start();
                // Clearing both strings after the request keeps the next press from sending these
                // ids again.
                selectedIds = "";
                selectedCounts = "";
            } else {
                // Bundle tab: one CartThread starts for each checked group, sending its pid with
                // the fixed value "3" in the argument that carries the counts in the other branch.
                // Only as many checkboxes are read as there are groups, so a box for a section
                // with no group is ignored.
                if (bookGroups.size() == 1) {
                    if (checkBox1.isChecked()) {
                        CartThread cartThread = new CartThread(this, uiHandler, UserSession.getInstance(this).getSessionId(), firstGroupPid, "3");
                        cartThread.start();
                    }
                } else if (bookGroups.size() == 2) {
                    if (checkBox1.isChecked()) {
                        CartThread cartThread = new CartThread(this, uiHandler, UserSession.getInstance(this).getSessionId(), firstGroupPid, "3");
                        cartThread.start();
                    }
                    if (checkBox2.isChecked()) {
                        CartThread cartThread = new CartThread(this, uiHandler, UserSession.getInstance(this).getSessionId(), secondGroupPid, "3");
                        cartThread.start();
                    }
                } else if (bookGroups.size() >= 3) {
                    // With three or more groups only the first three can be chosen, matching the
                    // three sections showBookGroups fills.
                    if (checkBox1.isChecked()) {
                        CartThread cartThread = new CartThread(this, uiHandler, UserSession.getInstance(this).getSessionId(), firstGroupPid, "3");
                        cartThread.start();
                    }
                    if (checkBox2.isChecked()) {
                        CartThread cartThread = new CartThread(this, uiHandler, UserSession.getInstance(this).getSessionId(), secondGroupPid, "3");
                        cartThread.start();
                    }
                    if (checkBox3.isChecked()) {
                        CartThread cartThread = new CartThread(this, uiHandler, UserSession.getInstance(this).getSessionId(), thirdGroupPid, "3");
                        cartThread.start();
                    }

                }
            }
        }
    }
}
