/*
 * Shows a month calendar of the user's interest events, with a list of the chosen day's events
 * below it. onCreate styles the calendar, requests today's month and registers this activity as
 * the date and month listener; each month change then requests that month again. Every successful
 * response rebuilds eventsByDay, the day-to-events map that onDateSelected reads, and adds a red
 * decorator for the days that have events. Until the first response arrives, eventsByDay is null
 * and a tap shows nothing. The firstLoad flag lets the first response select today once, so
 * today's list appears without a tap.
 */
package com.example.wby.lixin.activity.trade;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.user.InvestRecordActivity;
import com.example.wby.lixin.adapter.ComplexCalendarAdapter;
import com.example.wby.lixin.bean.CalendarBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.view.EventDecorator;
import com.example.wby.lixin.view.decorator.DateDecorators;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class EarnCalendarActivity extends BaseActivity implements OnDateSelectedListener, OnMonthChangedListener {

    private EasyRecyclerView recyclerView;
    private TextView useButton;
    private MaterialCalendarView calendarView;
    private AutoLinearLayout emptyLayout;
    /**
     * Maps each day to its events for the last loaded response. It is replaced whole on each
     * success and is null before the first one. Keys are CalendarDay values made from each parsed
     * yyyy-MM-dd string.
     */
    private HashMap<CalendarDay, ArrayList> eventsByDay;
    /**
     * The list last handed to the adapter, taken from eventsByDay for the matched day.
     */
    private ArrayList selectedDayEvents;
    private ComplexCalendarAdapter adapter;
    /**
     * Scratch Calendar reused by the weekend decorator. Each shouldDecorate call overwrites it
     * with the day being tested, so its value holds only during that call.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * The eventsByDay key whose text matched the tapped day; it is kept between taps.
     */
    private CalendarDay selectedDay;
    /**
     * Cleared after the first response that auto-selects today, so later month loads never
     * reselect today.
     */
    private Boolean firstLoad = true;
    private final DateDecorators decoratorHelper = new DateDecorators();

    /**
     * Builds the request body from the username and authorization stored in preferences, plus the
     * date string the caller formats.
     */
    private HashMap buildRequestParams(String day) {
        HashMap params = new HashMap();
        params.put("username", PreferenceUtils.getUserString("lixin", "username"));
        params.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
        params.put("date", day);
        return params;
    }

    /**
     * Posts the encoded params and, on success, parses the response into eventsByDay. The date
     * tells the server which month to return. Failures are ignored, so the previous map and
     * decorators stay.
     */
    private void loadCalendar(String day) {
        HttpManager.getInstance().post("/User/getInterestDetails", AppUtils.encodeParams(buildRequestParams(day)), new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.logError("wby", "日历" + response);
                final CalendarBean bean = JsonUtils.fromJson(response, CalendarBean.class);
                final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                // A fresh map per response, so days from the previously shown month drop out.
                eventsByDay = new HashMap<>();
                // First pass: each entry of the first list becomes one day key, with its opens
                // copied in order.
                for (int i = 0; i < bean.getInvestorsExp().size(); i++) {
                    final ArrayList dayevents = new ArrayList();
                    Date date = null;
                    try {
                        date = formatter.parse(bean.getInvestorsExp().get(i).getYearMonthDay());
                    } catch (Exception e) {
                        LogUtils.logError("wby", "日期转换出错" + e);
                    }
                    for (int j = 0; j < bean.getInvestorsExp().get(i).getInvestorsOpens().size(); j++) {
                        dayevents.add(bean.getInvestorsExp().get(i).getInvestorsOpens().get(j));
                    }
                    // If a later entry in this pass has the same date, it replaces the earlier
                    // list for that day.
                    eventsByDay.put(CalendarDay.from(date), dayevents);
                }
                // Second pass merges the second list into the same map. Its opens come first, then
                // any events already stored for that day. A day with 2 events here and 3 from the
                // first pass ends up with 5.
                for (int i = 0; i < bean.getInvestorsFix().size(); i++) {
                    final ArrayList dayevents = new ArrayList();
                    Date date = null;
                    try {
                        date = formatter.parse(bean.getInvestorsFix().get(i).getYearMonthDay());
                    } catch (Exception e) {
                        LogUtils.logError("wby", "日期转换出错" + e);
                    }
                    for (int j = 0; j < bean.getInvestorsFix().get(i).getInvestorsOpens().size(); j++) {
                        dayevents.add(bean.getInvestorsFix().get(i).getInvestorsOpens().get(j));
                    }
                    if(eventsByDay.get(CalendarDay.from(date)) != null){
                        for(int k = 0; k < eventsByDay.get(CalendarDay.from(date)).size(); k++) {
                            dayevents.add(eventsByDay.get(CalendarDay.from(date)).get(k));
                        }
                    }
                    eventsByDay.put(CalendarDay.from(date), dayevents);
                    LogUtils.logError("wby", "map::::" + eventsByDay.toString());
                }
                // Copies the keys into a list so the decorator receives every day that has events.
                Set<CalendarDay> set = eventsByDay.keySet();
                final ArrayList<CalendarDay> calendarDays = new ArrayList<>();
                for (CalendarDay calendarDay : set) {
                    calendarDays.add(calendarDay);
                }

                //只在第一次点到本月
                if (calendarView.getSelectedDate().equals(CalendarDay.from(Calendar.getInstance().getTime())) && firstLoad) {
                    // This only happens while the widget's selection is still today, which
                    // onCreate sets, so today's list fills in once data exists.
                    onDateSelected(calendarView, CalendarDay.from(Calendar.getInstance().getTime()), true);
                    firstLoad = false;
                }

                // Each success adds one more red decorator for this response's days; earlier
                // decorators are not removed here.
                calendarView.addDecorator(new EventDecorator(AppUtils.getColor(R.color.red), calendarDays));
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Formats the new month's day as an unpadded year-month-day string (a month index of 2 is sent
     * as 3) and reloads; the response replaces the map wholesale.
     */
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        //month+1,因为month变量总是比日历上显示月份少一
        int month = date.getMonth() + 1;
        //切换月份加载数据
        loadCalendar(date.getYear() + "-" + month + "-" + date.getDay());
        LogUtils.logError("wby", "月份切换" + date.getYear() + "-" + month + "-" + date.getDay());
    }


    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // Finds the stored key whose toString equals the tapped day's instead of looking it up in
        // the map directly; if several match, the last one wins.
        Boolean flag = false;
        // Before the first response there is no map, so a tap changes neither the list nor the
        // empty view.
        if (eventsByDay != null) {
            Set<CalendarDay> set = eventsByDay.keySet();
            LogUtils.logError("wby", "keyset::" + set);
            for (CalendarDay day : set) {
                LogUtils.logError("wby", "selected:" + date.toString());
                if (day.toString().equals(date.toString())) {
                    selectedDay = day;
                    flag = true;
                    LogUtils.logError("wby", "有相同");
                }
            }
            if (flag) {
                selectedDayEvents = eventsByDay.get(selectedDay);
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
                // Each tap creates a new adapter with the no-more footer layout, replacing the
                // previous one.
                adapter = new ComplexCalendarAdapter();
                adapter.setNoMore(R.layout.view_nomore);
                recyclerView.setAdapter(adapter);
                adapter.setData(selectedDayEvents);
                adapter.notifyDataSetChanged();
            } else {
                // Days without events hide the list and show the empty layout.
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }


        }

    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_calendar);
        recyclerView = findViewById(R.id.rlcyc);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        useButton = findViewById(R.id.use);
        calendarView = findViewById(R.id.calendarView);
        emptyLayout = findViewById(R.id.none);
        // The use button opens the investment record screen.
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AppUtils.getContext(),InvestRecordActivity.class);
                startActivity(intent);
            }
        });

        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        LogUtils.logError("wby", "今天的日期" + Calendar.getInstance().get(Calendar.YEAR) + "-" + month + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        // This first request is sent before the listeners are attached, so its result is shown
        // through the firstLoad path rather than onMonthChanged.
        loadCalendar(Calendar.getInstance().get(Calendar.YEAR) + "-" + month + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        //事件监听器
        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);
        //是否打开动态高度模式
        calendarView.setDynamicHeightEnabled(true);
        calendarView.setTitleFormatter(new TitleFormatter() {

            @Override
            public CharSequence format(CalendarDay day) {
                // The title shows year and month with a year/month pattern in the default locale.
                return new SimpleDateFormat("yyyy年M月", Locale.getDefault()).format(day.getDate());
            }
        });
        //设置选中旁模式
        calendarView.setShowOtherDates(0);
        //设置左右按键颜色
        calendarView.setArrowColor(getResources().getColor(R.color.black));
        calendarView.setLeftArrowMask(getResources().getDrawable(R.drawable.left));
        calendarView.setRightArrowMask(getResources().getDrawable(R.drawable.more_icon));
        //设置选中颜色
        calendarView.setSelectionColor(getResources().getColor(R.color.mine_org));
        calendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays)));
        // Selecting today here is what the firstLoad check in loadCalendar compares against.
        calendarView.setSelectedDate(new Date(System.currentTimeMillis()));

        final ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.rgb(255, 0, 0));
        final ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(165, 165, 165));
        //当前日期标上表示
        calendarView.addDecorators(new DayViewDecorator() {
            @Override
            public void decorate(DayViewFacade view) {
                view.addSpan(redSpan);
            }

            @Override
            public boolean shouldDecorate(CalendarDay day) {
                // Today is drawn red unless it is the selected day, so its red does not override
                // the selection color. Months are compared zero-based on both sides.
                return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == day.getDay()
                        && Calendar.getInstance().get(Calendar.MONTH) == day.getMonth()
                        && Calendar.getInstance().get(Calendar.YEAR) == day.getYear()
                        && !day.equals(calendarView.getSelectedDate());
            }
        }, new DayViewDecorator() {

            @Override
            public void decorate(DayViewFacade view) {
                view.addSpan(span);
            }

            @Override
            public boolean shouldDecorate(CalendarDay day) {
                // Copies the day into the shared calendar to read its weekday; Saturdays and
                // Sundays turn gray unless selected.
                day.copyTo(calendar);
                int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
                return (weekDay == Calendar.SUNDAY || weekDay == Calendar.SATURDAY) && !day.equals(calendarView.getSelectedDate());
            }
        });
        // The first two children of the calendar view get a white background.
        calendarView.getChildAt(0).setBackgroundColor(AppUtils.getColor(R.color.white));
        calendarView.getChildAt(1).setBackgroundColor(AppUtils.getColor(R.color.white));

        calendarView.setHeaderTextAppearance(R.style.head);
        calendarView.setWeekDayTextAppearance(R.style.daytext);
        calendarView.setDateTextAppearance(R.style.daytext);
    }

}
