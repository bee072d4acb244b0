/*
 * Searches users on the backend by keyword, lists the results, and sends friend requests. A search
 * fills the list through setAdapter, whose rows call addContact when tapped. addContact first
 * registers the request with the backend and, only after that succeeds, sends the contact
 * invitation through the chat SDK on a worker thread. A progress dialog is shown at the start of
 * each request and is dismissed on both the success path and the error path.
 */
package com.galmevex.chat.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.galmevex.R;
import com.galmevex.bean.EaseChatUser;
import com.galmevex.bean.base.Result;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder;
import com.galmevex.util.BaseUtils;

import java.util.List;

public class AddContactActivity extends ChatBaseActivity {
    private EditText editText;
    private TextView nameText;
    private Button searchBtn;
    private RelativeLayout searchedUserLayout;
    /**
     * Holds the search results; its adapter is replaced on every successful search.
     */
    private ListView mLvSearchResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_add_contact);

        TextView titleText = findViewById(R.id.add_list_friends);
        editText = findViewById(R.id.edit_note);
        titleText.setText(getResources().getString(R.string.add_friend));
        searchedUserLayout = findViewById(R.id.ll_user);
        nameText = findViewById(R.id.name);
        searchBtn = findViewById(R.id.search);
        mLvSearchResult = findViewById(R.id.search_list);
        // When a search returns no users, the list shows this error view instead of an empty area.
        mLvSearchResult.setEmptyView(getErrorView("未搜索到用户"));
        mLvSearchResult.setOnItemClickListener((parent, view, position, id) -> {
        });
    }

    /**
     * 查找contact
     */
    public void searchContact(View v) {
        final String name = editText.getText().toString();
        // The keyword is lowercased but not trimmed, so "Bob" is sent as "bob", and an input of
        // only spaces passes the empty check and is sent as it is.
        String keyword = name.toLowerCase();
        if (TextUtils.isEmpty(keyword)) {
            new EaseAlertDialog(this, "请输入关键字").show();
            return;
        }
        showProgressDialog();
        ApiClient.getFriendsApi()
                .searchUser(ApiClient.toMap(
                        new String[][]{
                                {"keyword", keyword},
                                {"token", getToken()}
                        }), new ApiCallback<List<EaseChatUser>>() {
                    // Binds the returned users to the list before dismissing the dialog, so the
                    // results are in place by the time the dialog closes.
                    @Override
                    public void onApiSuccess(List<EaseChatUser> entity) {
                        setAdapter(entity);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onApiError(Result entity) {
                        super.onApiError(entity);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Each row shows the user's avatar, nickname and an indicator whose text and tap behaviour
     * depend on getIs_friends().
     */
    private void setAdapter(List<EaseChatUser> list) {
        mLvSearchResult.setAdapter(new CommonListviewAdapter<EaseChatUser>(
                this, list, R.layout.em_item_add_contact) {
            @Override
            public void convert(ViewHolder holder, EaseChatUser data, int position) {
                BaseUtils.glideAvatar(data.getAvatar(), (ImageView) holder.getView(R.id.avatar));
                holder.setText(R.id.name, data.getNickname());
                // For example, a value of 1 shows "已添加", while 0 or any other value shows "添加".
                holder.setText(R.id.indicator, data.getIs_friends() == 1 ?
                        "已添加" : "添加");
                holder.setOnClickListener(R.id.indicator, v -> {
                    // Only a value of exactly 0 sends a request. A row marked 1, or any other
                    // value, ignores taps.
                    if (data.getIs_friends() == 0)
                        addContact(data);
                });
            }
        });
    }

    public void addContact(final EaseChatUser user) {
        // Stops the user from adding themselves by comparing the logged-in chat user with the
        // row's username, before any network call is made.
        if (EMClient.getInstance().getCurrentUser().equals(user.getUsername())) {
            new EaseAlertDialog(this, R.string.not_add_myself).show();
            return;
        }
        showProgressDialog();
        ApiClient.getFriendsApi()
                .addFriends(ApiClient.toMap(
                        new String[][]{
                                {"friends_id", user.getFriends_id() + ""},
                                {"token", getToken()},
                                {"reason", ""}
                        }), new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void entity) {
                        // The SDK invitation runs on a new thread, and its toasts are posted back
                        // with runOnUiThread. By this point the backend request has already
                        // succeeded, and the failure branch does not revert it.
                        new Thread(() -> {
                            try {
                                String s = getResources().getString(R.string.Add_a_friend);
                                EMClient.getInstance().contactManager().addContact(user.getUsername(), s);
                                runOnUiThread(() -> showToastSuccess(getString(R.string.send_successful)));
                                dismissProgressDialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                                dismissProgressDialog();
                                runOnUiThread(() -> showToastError(getString(R.string.Request_add_buddy_failure)));
                            }
                        }).start();
                    }

                    @Override
                    public void onApiError(Result entity) {
                        super.onApiError(entity);
                        dismissProgressDialog();
                    }
                });

    }

    /**
     * Closes this screen and does not pass a result back.
     */
    @Override
    public void back(View v) {
        finish();
    }
}
