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
import androidx.recyclerview.widget.h_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

/**
 * Fragment with a screening panel: a state picker in a bottom dialog, start and end date pickers,
 * and a swipe refresh that resets these filters.
 */
public class RegProgrammeFragment extends BasicFragment {

    private TextView tv_state,tv_stat_date,tv_end_date;
    private ImageView iv_direction;
    private SelectBottomDialog addrChooseDialog;
    private RecyclerView rv_type,rv_list;
    private h_2 linearSnapHelper2;
    private ArrayList<String> typeData = new ArrayList<>();
    private ConstraintLayout cl_screening;
    private String time;
    private SwipeRefreshLayout srf_content;
    private String classId = "";

    /**
     * Keeps only year, month and day, e.g. 2020-03-07. A new SimpleDateFormat on each call means
     * no formatter instance is shared between calls.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 获取状态名
     */
    private String getTypeName(String type) {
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
        // classId goes back to empty, so a new state must be scrolled to before it is set again.
        // The three labels return to their prompt texts.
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
        // If parsing fails, the start keeps the current time, and the selectable range shrinks to
        // today only.
        try {
            stratDate.setTime(DateTimeUtil.parseStringToDate("1950-01-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The range ends at the current moment, so no future date can be picked.
        Calendar endDate = Calendar.getInstance();
        f.b.a.h_2.a timePickerView = new f.b.a.h_2.a(getActivity(), new f.b.a.h_2.b() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date goes into whichever TextView was passed in, so one picker serves
                // both the start and the end field.
                textView.setText(getTime(date));
            }

        });

        timePickerView.X(new boolean[]{true, true, true, false, false, false});//设置年月日显示
        timePickerView.P(getResources().getString(R.string.cancel));
        timePickerView.V(getResources().getString(R.string.confirm));
        timePickerView.Q(18);//取消字号
        timePickerView.W(20);//确定字号
        timePickerView.S(true);
        timePickerView.U(getResources().getColor(R.color.black));//设置确定按钮的文字颜色
        timePickerView.O(getResources().getColor(R.color.black));//取消
        // The picker opens on today.
        timePickerView.R(endDate);
        timePickerView.T(stratDate, endDate);   //设置时间范围
        timePickerView.N(false);

        timePickerView.M().u();
    }

    public void getAddressId() {
        // With no snapped view there is nothing to confirm, so the dialog stays open.
        View view = linearSnapHelper2.h(rv_type.getLayoutManager());
        if (view == null) {
            return;
        }
        RecyclerView.o layoutManager = rv_type.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastItem = linearLayoutManager.findLastVisibleItemPosition();
            // Only the visible positions are scanned, since the snapped view has to be on screen.
            for (int i = firstItem; i <= lastItem; i++) {
                if (view.equals(linearLayoutManager.findViewByPosition(i))) {
                    tv_state.setText(getTypeName(typeData.get(i - 1)));
                    // The dialog closes only when the snapped view matches a visible position.
                    addrChooseDialog.dismiss();
                    return;
                }
            }
        }
    }

    //地址选择框
    public void initScroll() {
        // A new view and dialog are built on every call, so listeners and scroll state never carry
        // over from an earlier opening.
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
        final h_2 linearSnapHelper = new h_2();
        // Clears any existing fling listener on rv_type before linearSnapHelper is attached to it.
        rv_type.setOnFlingListener(null);
        linearSnapHelper.b(rv_type);

        LinearLayoutManager layoutManager = new CenterLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_type.setLayoutManager(layoutManager);

        rv_type.l(new RecyclerView.t() {
            // Set by onScrolled, so that an idle event with no real movement before it, such as a
            // plain tap, leaves classId unchanged.
            boolean mScrolled = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                    mScrolled = false;
                    View view = linearSnapHelper.h(rv_type.getLayoutManager());
                    if (view == null) {
                        return;
                    }
                    RecyclerView.o layoutManager = rv_type.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                        for (int i = firstItem; i <= lastItem; i++) {
                            if (view.equals(linearLayoutManager.findViewByPosition(i))) {
                                // An empty code is stored as "0".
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
        linearSnapHelper2 = new h_2();
        // State codes in list order. getTypeName turns each one into its label.
        typeData.add("0");
        typeData.add("1");
        typeData.add("2");

        srf_content.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        srf_content.setOnRefreshListener(new SwipeRefreshLayout.j_2() {
            @Override
            public void onRefresh() {
                // Pull to refresh only clears the filters and stops the spinner at once. Nothing
                // is reloaded.
                initScreeningView();
                srf_content.setRefreshing(false);
            }
        });
        return view;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void reShow() {

    }
}
