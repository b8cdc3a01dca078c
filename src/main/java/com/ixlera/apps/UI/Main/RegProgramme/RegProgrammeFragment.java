/*
 * Drives a filter panel over a list. The panel is shown or hidden on tap and holds a start date,
 * an end date and an approval state, each picked in its own pop-up. Dates come from a
 * year-month-day wheel picker and are written straight into the tapped label as yyyy-MM-dd. The
 * state comes from a bottom dialog whose vertical list snaps one row to the centre: stopping a
 * scroll stores that row's code in classId, and the confirm button writes its name into the state
 * label. Swipe-to-refresh and the panel's cancel button both reset the filters through
 * initScreeningView.
 */
package com.ixlera.apps.UI.Main.RegProgramme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.ixlera.apps.Adapter.NewsAdapter;
import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicFragment;
import com.ixlera.apps.UI.View.CenterLayoutManager;
import com.ixlera.apps.UI.View.SelectBottomDialog;
import com.ixlera.apps.utils.DateTimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class RegProgrammeFragment extends BasicFragment {

    private TextView tv_state,tv_stat_date,tv_end_date;
    private ImageView iv_direction;
    private SelectBottomDialog addrChooseDialog;
    private RecyclerView rv_type,rv_list;
    /**
     * Snap helper used only by getAddressId to find the centred row; it is created in initView, so
     * getAddressId must not run before that.
     */
    private LinearSnapHelper linearSnapHelper2;
    /**
     * Approval state codes shown in the state dialog, filled with "0", "1" and "2" in initView;
     * row i of the dialog list stands for entry i - 1.
     */
    private ArrayList<String> typeData = new ArrayList<>();
    private ConstraintLayout cl_screening;
    private String time;
    private SwipeRefreshLayout srf_content;
    /**
     * Code of the state the dialog's list last came to rest on; an empty string is the reset value
     * written by initScreeningView.
     */
    private String classId = "";

    /**
     * Keeps only the calendar date, so any moment within one day gives the same text; a new
     * formatter is made on each call.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 获取状态名
     */
    private String getTypeName(String type) {
        // Maps a state code to its label: "0" is under review, "1" approved, and any other value,
        // including "2", an empty string or null, falls to the audit-failed label; the literal
        // comes first in each comparison, so a null code does not throw.
        String name = "";
        if ("0".equals(type)) {
            name = context.getResources().getString(R.string.under_review);
        } else if ("1".equals(type)) {
            name = context.getResources().getString(R.string.approved);
        } else {
            name = context.getResources().getString(R.string.audit_failed);
        }
        return name;
    }

    /**
     * 清空筛选的数据
     */
    private void initScreeningView() {
        // Resets the stored state code and puts the three placeholder texts back; it does not
        // close the panel, so callers that need that hide it themselves.
        classId = "";
        tv_stat_date.setText(getActivity().getResources().getString(R.string.select_time));
        tv_end_date.setText(getActivity().getResources().getString(R.string.select_time));
        tv_state.setText(getActivity().getResources().getString(R.string.select_state));
    }

    /**
     * 选择时间
     */
    private void showDate(TextView textView) {
        //时间选择器
        Calendar stratDate = Calendar.getInstance();
        try {
            // The earliest selectable day; if parsing throws, the start stays at the current
            // moment, equal to the end, so the range shrinks to today.
            stratDate.setTime(DateTimeUtil.parseStringToDate("1950-01-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both the initial selection and the latest selectable day are the moment the picker
        // opens, so future days cannot be chosen.
        Calendar endDate = Calendar.getInstance();
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen day is written into whichever label was passed in, so one method
                // serves both the start and the end date.
                textView.setText(getTime(date));
            }

        });

        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});//设置年月日显示
        timePickerBuilder.setCancelText(getResources().getString(R.string.cancel));
        timePickerBuilder.setSubmitText(getResources().getString(R.string.confirm));
        timePickerBuilder.setContentTextSize(18);//取消字号
        timePickerBuilder.setTitleSize(20);//确定字号
        // Tapping outside the picker closes it and leaves the label unchanged.
        timePickerBuilder.setOutSideCancelable(true);
        timePickerBuilder.setSubmitColor(getResources().getColor(R.color.black));//设置确定按钮的文字颜色
        timePickerBuilder.setCancelColor(getResources().getColor(R.color.black));//取消
        timePickerBuilder.setDate(endDate);
        timePickerBuilder.setRangDate(stratDate, endDate);   //设置时间范围
        timePickerBuilder.isCenterLabel(false);

        timePickerBuilder.build().show();
    }

    public void getAddressId() {
        // Looks up the row the snap helper would centre; if there is none, the dialog stays open
        // and the label is untouched.
        View view = linearSnapHelper2.findSnapView(rv_type.getLayoutManager());
        if (view == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = rv_type.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastItem = linearLayoutManager.findLastVisibleItemPosition();
            // Each visible position is checked against the snapped view to recover its adapter
            // position; e.g. with rows 1 to 3 visible and row 2 centred, i is 2, so the label
            // becomes the name of typeData.get(1), which is "1", approved.
            for (int i = firstItem; i <= lastItem; i++) {
                if (view.equals(linearLayoutManager.findViewByPosition(i))) {
                    tv_state.setText(getTypeName(typeData.get(i - 1)));
                    addrChooseDialog.dismiss();
                    return;
                }
            }
        }
    }

    //地址选择框
    public void initScroll() {
        // A fresh dialog layout, list and snap helper are built on each tap of the state row, and
        // rv_type is pointed at the new list.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_addr, null);
        rv_type = view.findViewById(R.id.rv_state);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAddressId();
            }

        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addrChooseDialog.dismiss();
            }

        });
        addrChooseDialog = new SelectBottomDialog(getActivity(), view);
        final LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        // attachToRecyclerView throws if the list already has a fling listener, so any existing
        // one is cleared first.
        rv_type.setOnFlingListener(null);
        linearSnapHelper.attachToRecyclerView(rv_type);

        LinearLayoutManager layoutManager = new CenterLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_type.setLayoutManager(layoutManager);
        // A blank row before and after the states lets the first and the last one snap to the
        // centre; row i shows typeData.get(i - 1).
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        // With three codes, i runs from 0 to 4: rows 0 and 4 get an empty name, rows 1 to 3 the
        // three state labels.
        for (int i = 0; i <= typeData.size() + 1; i++) {
            HashMap<String, Object> row = new HashMap<>();
            row.put("name", i == 0 || i > typeData.size() ? "" : getTypeName(typeData.get(i - 1)));
            row.put("imgs", "");
            rows.add(row);
        }
        // Row taps do nothing; a state is picked only by scrolling it to the centre.
        rv_type.setAdapter(new NewsAdapter(getActivity(), rows, new NewsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
            }
        }));

        rv_type.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set only after real movement, so an idle event with no scroll before it does not
            // overwrite classId.
            boolean mScrolled = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                    // Cleared before the lookup, so each scroll gesture stores at most one code.
                    mScrolled = false;
                    View view = linearSnapHelper.findSnapView(rv_type.getLayoutManager());
                    if (view == null) {
                        return;
                    }
                    RecyclerView.LayoutManager layoutManager = rv_type.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                        for (int i = firstItem; i <= lastItem; i++) {
                            if (view.equals(linearLayoutManager.findViewByPosition(i))) {
                                // Stores the code, not the label, with an empty code mapped to
                                // "0"; this runs whenever scrolling stops, apart from the confirm
                                // button, so classId can change even if the dialog is then
                                // cancelled.
                                classId = typeData.get(i - 1).equals("") ? "0" : typeData.get(i - 1);
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx != 0 || dy != 0) {
                    mScrolled = true;
                }
            }
        });
        addrChooseDialog.show();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every filter control and both panel buttons send their taps to onClick below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_reg_programme, null);
        view.findViewById(R.id.ll_screening).setOnClickListener(this);
        view.findViewById(R.id.ll_star_date).setOnClickListener(this);
        view.findViewById(R.id.ll_end_date).setOnClickListener(this);
        view.findViewById(R.id.tv_apply).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        view.findViewById(R.id.ll_state).setOnClickListener(this);


        tv_state = view.findViewById(R.id.tv_state);
        tv_stat_date = view.findViewById(R.id.tv_stat_date);
        tv_end_date = view.findViewById(R.id.tv_end_date);
        rv_list = view.findViewById(R.id.rv_list);
        iv_direction = view.findViewById(R.id.iv_direction);
        cl_screening = view.findViewById(R.id.cl_screening);
        srf_content = view.findViewById(R.id.srf_content);
        linearSnapHelper2 = new LinearSnapHelper();
        // Cleared first so a recreated view does not add the three codes a second time.
        typeData.clear();
        typeData.add("0");
        typeData.add("1");
        typeData.add("2");

        srf_content.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        srf_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing only clears the filters and stops the spinner at once; nothing is
                // reloaded here.
                initScreeningView();
                srf_content.setRefreshing(false);
            }
        });
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_screening:
                cl_screening.setVisibility(cl_screening.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_state:
                initScroll();
                break;
            case R.id.ll_star_date:
                showDate(tv_stat_date);
                break;
            case R.id.ll_end_date:
                showDate(tv_end_date);
                break;
            case R.id.tv_cancel:
                // Cancel clears all filters before hiding the panel, while confirm below hides it
                // and keeps what was chosen.
                initScreeningView();
                cl_screening.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm:
                cl_screening.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void reShow() {

    }
}
