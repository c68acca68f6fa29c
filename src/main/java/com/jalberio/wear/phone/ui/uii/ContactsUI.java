/*
 * Lists the phone's contacts with a switch on each row, so the user can tick up to twenty numbers,
 * search by name, number or pin, jump to a letter group, and send the ticked contacts to the
 * device. load reads and sorts the contacts on a single-thread executor, then builds the rows on
 * the UI thread; onSearch filters the cached contactItems in the same way. Ticked numbers are kept
 * in the stored string set "set_num", which is read again at each bind and each switch change.
 * hashItems mirrors that set as a number-to-item map for onContactSync, which sends the ticked
 * items as JSON in a BleEvent with code 101.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.ContactInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.SystemUtil;
import com.jalberio.bleserver.util.ThreadPool;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ContactViewItem;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.jalberio.wear.phone.view.SideLetterBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactsUI extends BaseUI<ContactsUI, ContactInfo.Item> {
    /**
     * Upper bound on how many numbers "set_num" may hold; the switch listener refuses a tick once
     * the set has reached it.
     */
    static final int max_num = 20;
    DeviceViewModel vm;
    ImageView btnSearch;
    SearchView editSearch;
    TextView barTitle;
    View mActionConfirm;
    SideLetterBar sideLetterBar;
    TextView letterOverlay;
    String searchText;
    /**
     * Sorted contacts written by load's background task and read by onSearch and the letter
     * listener; it stays null until the first load finishes, so both readers depend on that.
     */
    List<ContactInfo.Item> contactItems;
    RecyclerView uiView;
    /**
     * Set true by onContactSync and false by any switch change, so an event with code 85 shows the
     * success toast only after a sync with no later edits.
     */
    boolean haConfirm;
    /**
     * Number-to-item map of the ticked contacts, used by onContactSync to turn stored numbers back
     * into names and groups.
     */
    HashMap<String, ContactInfo.Item> hashItems = new HashMap<>();

    public ContactsUI(Activity uiContext) {
        super(uiContext);
        vm = ViewModelKi.getDeviceViewModel(uiContext);

        vm.getBleEvent().observe((LifecycleOwner) uiContext, event -> {
            if (event.getEvent() == 85) {
                if (haConfirm) {
                    Toast.makeText(uiContext.getApplicationContext(), R.string.toast_sync_success, Toast.LENGTH_LONG).show();
                }
            }
        });
        barTitle = uiContext.findViewById(R.id.toolbar_title);

        btnSearch = uiContext.findViewById(R.id.toolbar_bt);
        editSearch = uiContext.findViewById(R.id.edit_search);
        //字母索引
        sideLetterBar = uiContext.findViewById(R.id.letter_bar);
        letterOverlay = uiContext.findViewById(R.id.letter_overlay);
        sideLetterBar.setOverlay(letterOverlay);
        sideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Scans the sorted list for the first item whose group matches the tapped letter,
                // ignoring case. The scroll target is shifted by one, matching the CTC_TOP row
                // that load adds before the contacts.
                List<ContactInfo.Item> items = contactItems;
                if (items == null) return;
                for (int i = 0; i < items.size(); i++) {
                    if (letter.equalsIgnoreCase(items.get(i).getGroup())) {
                        if (uiView != null)
                            ((GridLayoutManager) uiView.getLayoutManager()).scrollToPositionWithOffset(items.get(i).getPosition() + 1, 0);
                        break;
                    }
                }
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                barTitle.setVisibility(View.GONE);
                btnSearch.setVisibility(View.GONE);
                editSearch.setVisibility(View.VISIBLE);
                // The close button is forced visible so the user can leave search mode even before
                // typing anything.
                editSearch.onActionViewExpanded();
                onShowSearchClose();
            }
        });


        editSearch.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // The search bar is collapsed only when the query is already empty; returning
                // false leaves the SearchView's own close handling in place.
                if (searchText == null || searchText.length() == 0) {
                    searchText = null;
                    editSearch.onActionViewCollapsed();
                    barTitle.setVisibility(View.VISIBLE);
                    btnSearch.setVisibility(View.VISIBLE);
                    editSearch.setVisibility(View.GONE);
                }
                return false;
            }
        });

        editSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query reloads the full list instead of filtering.
                if (TextUtils.isEmpty(newText)) {
                    onShowSearchClose();
                    load();
                } else {
                    searchText = newText;
                    onSearch(newText);
                }
                // searchText is updated on every change, including to empty, so onBind stops
                // highlighting once the query is cleared.
                searchText = newText;
                return false;
            }
        });

    }

    void onShowSearchClose() {
        // getIdentifier returns 0 when the platform id is not found, which the check below guards
        // against.
        int bid = Resources.getSystem().getIdentifier("search_close_btn", "id", "android");
        if (bid != 0) {
            uiContext.findViewById(bid).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public ContactsUI build(Activity activity, RecyclerView view) {
        uiView = view;
        return super.build(activity, view);
    }

    void onSearch(String text) {
        ThreadPool.getSingleThreadExecutor().execute(() -> {
            List<ViewItem> temp = new ArrayList<>();
            List<ContactInfo.Item> items = contactItems;

            // Only names are compared case-insensitively; the number and pin are searched for the
            // upper-cased text as is. For example, typing "li" searches for "LI", which matches
            // the name "Alice".
            String upperText = text.toUpperCase();

            int i = 0;
            for (ContactInfo.Item item : items) {
                if (!item.getName().toUpperCase().contains(upperText) && !item.getNum().contains(upperText) && !item.getPin().contains(upperText)) {
                    continue;
                }
                i++;
                // This branch is taken only when every contact matched, because i equals
                // items.size() only then.
                if (i == items.size()) {
                    temp.add(new ContactViewItem(ViewItem.Type.CTC_BOTTOM, item));
                } else {
                    temp.add(new ContactViewItem(ViewItem.Type.CTC_MIDDLE, item));
                }
            }
            // When some contacts matched but not all, the last matched row is switched to
            // CTC_BOTTOM. For example, with 10 contacts and 3 matches, i is 3 and temp[2] is
            // replaced. Search results have no CTC_TOP row.
            if (i > 0 && i < items.size()) {
                temp.set(i - 1, new ContactViewItem(ViewItem.Type.CTC_BOTTOM, (ContactInfo.Item) temp.get(i - 1).getItem()));
            }

            post(() -> {
                clear();
                for (int j = 0; j < temp.size(); j++) {
                    add(temp.get(j));
                }
                notifyDataSetChanged();
            });

        });
    }

    @Override
    public void load() {
        // hashItems is emptied at once on the calling thread and refilled on the UI thread from
        // the stored set.
        hashItems.clear();

        ThreadPool.getSingleThreadExecutor().execute(() -> {

            List<ContactInfo.Item> items = SystemUtil.readContacts(uiContext);
            ContactInfo ctcs = new ContactInfo();
            ctcs.setItems(items);
            ctcs.doSort();//排序
            contactItems = ctcs.getItems();

            // The ticked set is read once per load and used to seed hashItems below.
            Set<String> seteNums = SpApi.decodeStringSet("set_num");

            uiContext.runOnUiThread(() -> {
                clear();
                // The header row, which holds the confirm button, always sits at adapter index 0.
                add(ViewItem.Type.CTC_TOP);
                int i = 0;
                for (ContactInfo.Item item : items) {
                    // Numbers that were ticked earlier are put back into hashItems, so a confirm
                    // straight after loading includes them.
                    if (seteNums.contains(item.getNum())) {
                        hashItems.put(item.getNum(), item);
                    }
                    i++;
                    // The last contact gets the CTC_BOTTOM row type; all others get CTC_MIDDLE.
                    if (i == items.size()) {
                        add(new ContactViewItem(ViewItem.Type.CTC_BOTTOM, item));
                    } else {
                        add(new ContactViewItem(ViewItem.Type.CTC_MIDDLE, item));
                    }
                }
                notifyDataSetChanged();
            });


        });//开始独立线程执行
    }


    /**
     * Only stored numbers that have an entry in hashItems are sent, so numbers that are no longer
     * among the loaded contacts are skipped. The group is passed as its String.valueOf form.
     */
    void onContactSync(Set<String> nums) {
        haConfirm = true;
        Gson gson = new Gson();
        ContactInfo ctcs = new ContactInfo();
        for (String num : nums) {
            ContactInfo.Item item = hashItems.get(num);
            if (item != null) {
                ctcs.add(item.getName(), item.getNum(), String.valueOf(item.getGroup()));
            }
        }
        ctcs.doSort();
        // Event code 101 carries the sorted contact list serialized by Gson.
        vm.setBleEvent(new BleEvent(101, gson.toJson(ctcs)));
        Logger.e("ble", "onContactSync: " + ctcs.getItems().size() + " json = " + gson.toJson(ctcs));
    }

    @Override
    public void onBind(BaseViewHolder<?> hld, View view, ViewItem<ContactInfo.Item> item, int position) {
        switch (item.viewType) {
            case CTC_TOP: {
                // The header's button is kept so that switch changes can enable it again.
                mActionConfirm = view.findViewById(R.id.action_confirm);

                mActionConfirm.setOnClickListener(v -> {
                    // The button stays disabled after a sync until a switch changes.
                    mActionConfirm.setEnabled(false);
                    onContactSync(SpApi.decodeStringSet("set_num"));
                });
            }
            break;
            case CTC_MIDDLE:
            case CTC_BOTTOM: {
                TextView label = view.findViewById(R.id.info_label);
                TextView num = view.findViewById(R.id.info_num);
                ContactInfo.Item info = item.getItem();
                label.setText(info.getName());
                num.setText(info.getNum());

                // The ticked set is read again at each bind, so rebinding after a change shows the
                // stored state.
                Set<String> checkedNums = SpApi.decodeStringSet("set_num");

                if (!TextUtils.isEmpty(searchText)) {
                    SpannableString name = new SpannableString(label.getText().toString());
                    SpannableString nameNum = new SpannableString(num.getText().toString());

                    // search text is highlighted literally, not as a regular expression
                    Pattern pattern = Pattern.compile(Pattern.quote(this.searchText), Pattern.CASE_INSENSITIVE);
                    // Each match in the name gets two spans, white text on a blue background.
                    Matcher matcher = pattern.matcher(name);
                    while (matcher.find()) {
                        name.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        name.setSpan(new BackgroundColorSpan(Color.parseColor("#5596cc")),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // The same highlighting is applied to the phone number.
                    matcher = pattern.matcher(nameNum);
                    while (matcher.find()) {
                        nameNum.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        nameNum.setSpan(new BackgroundColorSpan(Color.parseColor("#5596cc")),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    label.setText(name);
                    num.setText(nameNum);
                }

                SwitchCompat checked = view.findViewById(R.id.info_checked);
                // The row's item is stored as the switch's tag, so the listener takes the item
                // from the view it fires on.
                checked.setTag(item.item);
                checked.setOnCheckedChangeListener(null);//清除上一次的监听
                // The checked state is set while no listener is attached, so binding a row does
                // not write to the stored set.
                checked.setChecked(checkedNums.contains(info.getNum()));
                checked.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    haConfirm = false;
                    if (mActionConfirm != null)
                        mActionConfirm.setEnabled(true);
                    ContactInfo.Item[] itemInfo = new ContactInfo.Item[1];
                    itemInfo[0] = (ContactInfo.Item) buttonView.getTag();
                    Set<String> nums = SpApi.decodeStringSet("set_num");

                    // A tick is accepted only below the limit. For example, with 19 stored numbers
                    // a tick brings the count to 20, and the check after this branch rebinds all
                    // rows.
                    if (isChecked && nums.size() < max_num) {
                        if (!nums.contains(itemInfo[0].getNum())) {
                            nums.add(itemInfo[0].getNum());

                            hashItems.put(itemInfo[0].getNum(), itemInfo[0]);
                        }
                    } else {
                        nums.remove(itemInfo[0].getNum());
                        hashItems.remove(itemInfo[0].getNum());
                        // When the count drops from 20 to 19, all rows are rebound.
                        if (nums.size() == max_num - 1) {
                            notifyDataSetChanged();
                        }
                        if (isChecked) {
                            buttonView.setChecked(false);
                        }
                    }
                    if (nums.size() >= max_num)
                        notifyDataSetChanged();
                    // The updated set is written back after every change, whether or not it
                    // differs.
                    SpApi.encodeSet("set_num", nums);
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        // The device view model is cleared for this activity before the base class cleanup.
        vm.clear((LifecycleOwner) uiContext);
        super.onDestroy();
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.text_settings_contacts);
    }

}
