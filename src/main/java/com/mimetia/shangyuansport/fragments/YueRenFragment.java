/*
 * Shows a paged list of JiaoLiansEntity items filtered by card, city and an ordering flag, plus a
 * popup where the user picks a lesson type, an hour type and a card to see a price and move on to
 * PurchaseActivity. onCreateView registers on the network bus, builds the popup and fires requests
 * for lesson types, hour types and cards. Every reply arrives in netWorkCallBackEvent, which
 * dispatches on the request key to fill the radio groups, the price label or the list.
 * Pull-to-refresh, the picker activities and the ordering toggle all re-query the list through the
 * shared yz object, using the static cardId, cityId, isCommentRow, page_no and page_size. Radio
 * buttons get generated ids, stored with their entity so onCheckedChanged can map a checked id
 * back to a selection and re-request the price.
 */
package com.mimetia.shangyuansport.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norbenix.utils.EventBus;
import com.mimetia.shangyuansport.R;
import com.mimetia.shangyuansport.activities.PurchaseActivity;
import com.mimetia.shangyuansport.activities.YueZhanSelectExercise;
import com.mimetia.shangyuansport.adapters.YueRenFAdapter;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.bizInterfaces.IGlobalParams;
import com.mimetia.shangyuansport.bizInterfaces.IYueZhan;
import com.mimetia.shangyuansport.bizs.GISBiz;
import com.mimetia.shangyuansport.bizs.GlobalParamsBiz;
import com.mimetia.shangyuansport.bizs.YueZhan;
import com.mimetia.shangyuansport.entities.CitiyAndRegionsEntity;
import com.mimetia.shangyuansport.entities.HourItypeEntity;
import com.mimetia.shangyuansport.entities.JiaoLiansEntity;
import com.mimetia.shangyuansport.entities.LessonTypeEntity;
import com.mimetia.shangyuansport.entities.LookCardEntity;
import com.mimetia.shangyuansport.entities.LookClassPriceEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.views.SwipyRefreshLayout;
import com.mimetia.shangyuansport.views.SwipyRefreshLayoutDirection;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class YueRenFragment extends YueBaseFragment implements RadioGroup.OnCheckedChangeListener {

	/**
	 * These keys tag each outgoing request and come back in NetworkEvent.getStrRequest(), which is
	 * how the callback tells replies apart; they are only compared for equality.
	 */
	private static final String REQUEST_YUE_ALL_HOURITYPE = "3daab618-056f-4d67-b605-fa62d6b2ec02";
	private static final String REQUEST_YUE_CLASSPRICE = "cc4057f0-17b1-4730-82f4-2103d29a8bc9";
	private static final String REQUEST_YUE_BALLS = "462001f6-cc30-4d78-bc68-730f963c00c4";
	private static final String REQUEST_YUE_ALL_LESSON = "1c4ef40f-38ac-42ae-89fc-b37a70704dc5";
	private final static String REQUEST_YUE_JIAOLIAN_LIST = "5d0a3673-4d7e-461a-95b7-1cd9209a0d68";
	/**
	 * Each of these stays null until its reply arrives, and the callback reads it only right after
	 * assigning it.
	 */
	private List<HourItypeEntity.TypesEntity> hourEntities;
	private List<LessonTypeEntity.LessonTypeListEntity> lessonListEntity;
	private List<LookCardEntity.CardInfo> cardListEntity;
	private IGIS gisBiz = new GISBiz();
	Context context;
	private IGlobalParams globalParams = new GlobalParamsBiz();
	private View view_pop = null;
	/**
	 * Static and shared with the adapter: the same list object is handed to YueRenFAdapter, and
	 * later pages are appended to it. Other classes read it through getJiaoLianLists, and it is
	 * null until the first list reply.
	 */
	private static List<JiaoLiansEntity.ListEntity> jiaoLianLists;

	/**
	 * Each entry maps "id" to a generated view id and "obj" to the entity that button shows;
	 * onCheckedChanged scans these to turn a checked id back into an entity. Entries are only ever
	 * added.
	 */
	private List<Map<String, Object>> timeRadiodBtns = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> lessonRadiodBtns = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> cardRadiodBtns = new ArrayList<Map<String, Object>>();

	private RadioGroup rgTime;
	private RadioGroup rgType;
	private RadioGroup rg_balls;

	private TextView tv_exercise;
	private TextView tv_address;
	private TextView tv_money;

	private Button btn_ok;
	private Button btn_no;
	private ImageView iv_pingjia;

	/**
	 * Current popup choices. Each is set when the first button of its group is built and replaced
	 * on every check change; the price request and the purchase extras read all three.
	 */
	private LessonTypeEntity.LessonTypeListEntity selectLessonEntity;
	private HourItypeEntity.TypesEntity selectTimeEntity;
	private LookCardEntity.CardInfo selectCardEntity;

	private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
	YueRenFAdapter yueRenFAdapter;
	/**
	 * Filter values sent with every list request. They are static, so every instance and the
	 * static netWork() share them. cardId starts at 1 and cityId at 0 until a picker result or the
	 * base-class selection reply sets them.
	 */
	public static int cardId = 1;
	private static int cityId;
	/**
	 * btn_ok compares the price label with this text to block purchase after a failed price
	 * request.
	 */
	private String ERROR_MESSAGE = "后台数据有误";

	public static List<JiaoLiansEntity.ListEntity> getJiaoLianLists() {
		return jiaoLianLists;
	}

	ListView lv_listView;
	private PopupWindow pop;
	private static IYueZhan yz = new YueZhan();
	/**
	 * page_no is 1-based: a bottom refresh pre-increments it, and every filter change resets it to
	 * 1. isCommentRow toggles between 1 and 2.
	 */
	private static int page_no = 1;
	private static int page_size = 10;
	private static int isCommentRow = 1;
	SwipyRefreshLayout swipyRefreshLayout;

	public YueRenFragment(Context context) {
		this.context = context;
	}

	public YueRenFragment() {
	}

	/**
	 * Hands out ids from the atomic counter without locking: it reads the value, computes the next
	 * one and retries if another thread changed the counter in between. The value wraps back to 1
	 * after 0x00FFFFFF, so ids stay in 1..0x00FFFFFF, clear of aapt resource ids, whose top byte
	 * is nonzero. Example: with the counter at 0x00FFFFFF, it returns 0x00FFFFFF and stores 1.
	 */
	public static int generateViewId() {
		for (;;) {
			final int result = sNextGeneratedId.get();
			int newValue = result + 1;
			if (newValue > 0x00FFFFFF)
				newValue = 1;
			if (sNextGeneratedId.compareAndSet(result, newValue)) {
				return result;
			}
		}
	}

	/**
	 * Requests the list with the current static filters and page without resetting page_no, so a
	 * call from another class re-fetches whatever page was last loaded.
	 */
	public static void netWork() {
		yz.getYueJiaoLianList(REQUEST_YUE_JIAOLIAN_LIST, cardId, cityId,
				isCommentRow, page_no, page_size);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragement_yue_ren, container,
				false);
		// Registration comes before the requests below so that their replies can reach
		// netWorkCallBackEvent.
		EventBus.getInstance().getNetworkBus().register(this);
		initView(view);
		// The popup's radio groups and price label must exist before the replies to the three
		// requests below are handled, since those handlers add buttons to them.
		initPopWindow();
		globalParams.getAllLessonType(REQUEST_YUE_ALL_LESSON);
		globalParams.getHourItypes(REQUEST_YUE_ALL_HOURITYPE);
		globalParams.getCardInfos(REQUEST_YUE_BALLS);

		swipyRefreshLayout = (SwipyRefreshLayout) view
				.findViewById(R.id.swipyrefresh);
		swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				// A top pull starts over at page 1. A bottom pull asks for the next page by
				// incrementing page_no first, so 1 becomes 2; the reply handler then appends,
				// because page_no is no longer 1.
				if (direction == SwipyRefreshLayoutDirection.TOP) {
					page_no = 1;
					yz.getYueJiaoLianList(REQUEST_YUE_JIAOLIAN_LIST, cardId,
							cityId, isCommentRow, page_no, page_size);
				} else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
					yz.getYueJiaoLianList(REQUEST_YUE_JIAOLIAN_LIST, cardId,
							cityId, isCommentRow, ++page_no, page_size);
				}
			}
		});
		gisBiz.getAddressParticular();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports the page session to the Umeng analytics agent, paired with onPause below.
		MobclickAgent.onResume(getContext());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getContext());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * 通讯回调
	 * 
	 * @param event
	 *            网络通讯事件
	 */
	@Subscribe
	@Override
	public void netWorkCallBackEvent(NetworkEvent event) {
		// Runs for every reply, success or failure, so any response stops the refresh spinner.
		swipyRefreshLayout.setRefreshing(false);
		if (event.isSuccess()) {
			switch (event.getStrRequest()) {
			case REQUEST_YUE_ALL_HOURITYPE: {
				HourItypeEntity hourItypeEntity = (HourItypeEntity) event
						.getData();
				hourEntities = hourItypeEntity.getList();
				addRadioBtnToRadioGroup(rgTime);
			}
				break;
			case REQUEST_YUE_ALL_LESSON: {
				LessonTypeEntity lessonTypeEntity = (LessonTypeEntity) event
						.getData();
				lessonListEntity = lessonTypeEntity.getList();
				addRadioBtnToRadioGroup(rgType);
			}
				break;
			case REQUEST_YUE_BALLS: {
				LookCardEntity lookCardEntity = (LookCardEntity) event
						.getData();
				cardListEntity = lookCardEntity.getList();
				// Adds a divider between consecutive card buttons but none after the last one: 3
				// cards give button, divider, button, divider, button, which is five children.
				for (int i = 0; i < cardListEntity.size(); i++) {
					rg_balls.addView(getBallsRadioButton(
							cardListEntity.get(i), i));
					if (i != cardListEntity.size() - 1) {
						rg_balls.addView(getFenGeView());
					}
				}
			}
				break;
			case REQUEST_YUE_CLASSPRICE: {
				LookClassPriceEntity lookClassPriceEntity = (LookClassPriceEntity) event
						.getData();
				// Shown as the double's string form, such as 120.0; btn_ok passes this text on as
				// class_money.
				double price = lookClassPriceEntity.getClassPrice().getPrice();
				tv_money.setText("");
				tv_money.setText(price + "");
			}
				break;
			// Uses the base class's selectCardInfo, selectAddress and selectAtCityId to set both
			// labels and to copy the card and city into the static filters. It then loads the list
			// at the current page_no.
			case "084cda91-7dfc-4a99-9ce2-81d348283e12": {
				tv_exercise.setText(selectCardInfo.getCardValue());
				tv_address.setText(getQu(selectAddress));
				cardId = selectCardInfo.getCardId();
				cityId = selectAtCityId;
				yz.getYueJiaoLianList(REQUEST_YUE_JIAOLIAN_LIST,
						selectCardInfo.getCardId(), selectAtCityId,
						isCommentRow, page_no, page_size);
			}
				break;
			case REQUEST_YUE_JIAOLIAN_LIST: {
				JiaoLiansEntity jiaoLiansEntity = (JiaoLiansEntity) event
						.getData();
				// Page 1, or the first reply when no adapter exists yet, replaces the shared list
				// and builds a new adapter. Any later page appends to the list the adapter already
				// holds, so notifying is enough.
				if (page_no == 1 || yueRenFAdapter == null) {
					jiaoLianLists = jiaoLiansEntity.getList();
					yueRenFAdapter = new YueRenFAdapter(context, jiaoLianLists);
					lv_listView.setAdapter(yueRenFAdapter);
				} else {
					int size = jiaoLiansEntity.getList().size();
					List<JiaoLiansEntity.ListEntity> list = jiaoLiansEntity
							.getList();
					for (int i = 0; i < size; i++) {
						jiaoLianLists.add(list.get(i));
					}
					yueRenFAdapter.notifyDataSetChanged();
				}
			}
				break;
			default:
				break;
			}
		} else {
			// Only a failed price request is reported, by showing ERROR_MESSAGE, which btn_ok
			// checks; other failures just stop the spinner.
			if (REQUEST_YUE_CLASSPRICE.equals(event.getStrRequest())) {
				tv_money.setText(ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Picks the entity list by the group's view id. The rg_balls group is filled inline in the
	 * callback instead, and any other id adds nothing.
	 */
	private void addRadioBtnToRadioGroup(RadioGroup view) {
		switch (view.getId()) {
		case R.id.rg_time:
			int size1 = hourEntities.size();
			for (int i = 0; i < size1; i++) {
				HourItypeEntity.TypesEntity type = hourEntities.get(i);
				rgTime.addView(getRadioButton(type, i));
			}
			break;
		case R.id.rg_type:
			int size2 = lessonListEntity.size();
			for (int i = 0; i < size2; i++) {
				LessonTypeEntity.LessonTypeListEntity lesson = lessonListEntity
						.get(i);
				rgType.addView(getRadioButton(lesson, i));
			}
			break;
		default:
			break;
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private RadioButton getRadioButton(HourItypeEntity.TypesEntity timeEntity,
			int index) {
		RadioButton rbtn = new RadioButton(getContext());
		getResources().getDrawable(R.drawable.radiobtn_kecheeng_bg);
		rbtn.setText(timeEntity.getHourValue());
		// The first button starts checked and becomes the selection, so each group has a default
		// and the price can be requested once the other groups have one too.
		if (index == 0) {
			rbtn.setChecked(true);
			selectTimeEntity = timeEntity;
		}
		// The id and the entity are recorded together so onCheckedChanged can find this entity
		// from the id that RadioGroup reports.
		int tempId = generateViewId();
		rbtn.setId(tempId);
		Map<String, Object> map = new HashMap<>();
		map.put("id", tempId);
		map.put("obj", timeEntity);
		timeRadiodBtns.add(map);
		rbtn.setBackgroundResource(R.drawable.radiobtn_kecheeng_bg);
		rbtn.setButtonDrawable(android.R.color.transparent);
		rbtn.setPadding(0, 0, 0, 0);
		rbtn.setGravity(Gravity.CENTER);
		rbtn.setTextColor(Color.parseColor("#8ac33e"));
		rbtn.setTextSize(15);
		return rbtn;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private RadioButton getRadioButton(LessonTypeEntity.LessonTypeListEntity le,
			int index) {
		RadioButton rbtn = new RadioButton(getContext());
		getResources().getDrawable(R.drawable.radiobtn_kecheeng_bg);
		int tempId = generateViewId();
		rbtn.setId(tempId);
		Map<String, Object> map = new HashMap<>();
		map.put("id", tempId);
		map.put("obj", le);
		lessonRadiodBtns.add(map);
		if (index == 0) {
			rbtn.setChecked(true);
			selectLessonEntity = le;
		}
		rbtn.setText(le.getClassItypeValue());
		rbtn.setPadding(0, 0, 0, 0);
		rbtn.setBackgroundResource(R.drawable.radiobtn_kecheeng_bg);
		rbtn.setButtonDrawable(android.R.color.transparent);
		rbtn.setGravity(Gravity.CENTER);
		rbtn.setTextColor(Color.parseColor("#8ac33e"));
		rbtn.setTextSize(15);
		return rbtn;
	}

	/**
	 * Request code 1 comes from the rl_exercise picker and 4 from rl_address. Each takes the
	 * chosen entity from the "obj" extra, updates its label and static filter, and reloads from
	 * page 1. A null intent changes nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			if (requestCode == 1) {
				LookCardEntity.CardInfo card = (LookCardEntity.CardInfo) data
						.getExtras().get("obj");
				cardId = card.getCardId();
				tv_exercise.setText(card.getCardValue());
				tv_exercise.setTag(card.getCardId());
				page_no = 1;
				yz.getYueJiaoLianList(REQUEST_YUE_JIAOLIAN_LIST, cardId,
						cityId, isCommentRow, page_no, page_size);
			}
			if (requestCode == 4) {
				CitiyAndRegionsEntity.CityListEntity city = (CitiyAndRegionsEntity.CityListEntity) data
						.getExtras().get("obj");
				tv_address.setText(city.getSubCityName());
				cityId = city.getSubCityId();
				page_no = 1;
				yz.getYueJiaoLianList(REQUEST_YUE_JIAOLIAN_LIST, cardId,
						cityId, isCommentRow, page_no, page_size);
			}
		}
	}

	private void initView(View view) {
		tv_exercise = (TextView) view.findViewById(R.id.tv_exercise);
		tv_address = (TextView) view.findViewById(R.id.tv_address);
		lv_listView = (ListView) view.findViewById(R.id.lv_listView);
		iv_pingjia = (ImageView) view.findViewById(R.id.iv_pingjia);
		view.findViewById(R.id.rl_exercise).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(context,
								YueZhanSelectExercise.class);
						intent.putExtra("type", "YZ_SELECT_EXERCISE");
						startActivityForResult(intent, 1);
					}
				});
		view.findViewById(R.id.rl_address).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(context,
								YueZhanSelectExercise.class);
						intent.putExtra("type", "YZ_SELECT_ADDRESS");
						startActivityForResult(intent, 4);
					}
				});
		view.findViewById(R.id.rl_pingjia).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Flips the ordering flag between 1 and 2, then empties the displayed list
						// at once, so old rows don't stay visible while page 1 reloads with the
						// new flag.
						if (isCommentRow == 1) {
							isCommentRow = 2;
						} else if (isCommentRow == 2) {
							isCommentRow = 1;
						}
						// the list is only set once the first page has arrived
						if (jiaoLianLists != null) {
							jiaoLianLists.clear();
							if (yueRenFAdapter != null) yueRenFAdapter.notifyDataSetChanged();
						}
						page_no = 1;
						yz.getYueJiaoLianList(REQUEST_YUE_JIAOLIAN_LIST,
								cardId, cityId, isCommentRow, page_no,
								page_size);
					}
				});
		view.findViewById(R.id.tv_kecheng).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						showPopWindow();
					}
				});
	}

	/**
	 * The popup is built once and reused, and its width is reset to the screen width on each show.
	 * The window is dimmed to 0.3 alpha while the popup is open, and the dismiss listener restores
	 * full opacity.
	 */
	private void showPopWindow() {
		if (pop == null) {
			pop = new PopupWindow(view_pop, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			pop.setBackgroundDrawable(new ColorDrawable(
					android.graphics.Color.TRANSPARENT));
		}
		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度（像素）
		pop.setWidth(width);
		pop.setFocusable(true);
		backgroundAlpha(0.3f);
		// Anchored at the activity's R.id.tab1 view, so showing it depends on that view being in
		// the activity layout.
		pop.showAtLocation((View) getActivity().findViewById(R.id.tab1),
				android.view.Gravity.BOTTOM, 0, 0);
		pop.setOnDismissListener(new poponDismissListener());
	}

	private void initPopWindow() {
		// Inflated without a parent because the popup window hosts it, and built from onCreateView
		// so the groups and buttons exist before any reply is handled.
		view_pop = LayoutInflater.from(getContext()).inflate(
				R.layout.pop_yue_kecheng, null);
		rgType = (RadioGroup) view_pop.findViewById(R.id.rg_type);
		rgTime = (RadioGroup) view_pop.findViewById(R.id.rg_time);
		tv_money = (TextView) view_pop.findViewById(R.id.tv_money);
		rg_balls = (RadioGroup) view_pop.findViewById(R.id.rg_balls);
		btn_no = (Button) view_pop.findViewById(R.id.btn_no);
		btn_ok = (Button) view_pop.findViewById(R.id.btn_ok);
		rgTime.setOnCheckedChangeListener(this);
		rgType.setOnCheckedChangeListener(this);
		rg_balls.setOnCheckedChangeListener(this);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Purchase starts only when the label isn't showing ERROR_MESSAGE. The extras
				// carry the three selected ids and the price text, and the popup closes
				// afterwards.
				if (!ERROR_MESSAGE.equals(tv_money.getText().toString())) {
					startActivity(new Intent(context, PurchaseActivity.class)
							.putExtra("class_type",
									selectLessonEntity.getClassItypeId())
							.putExtra("class_num", selectTimeEntity.getHourId())
							.putExtra("class_sprot",
									selectCardEntity.getCardId())
							.putExtra("class_money",
									tv_money.getText().toString()));
					pop.dismiss();
				}
			}
		});
		btn_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pop.dismiss();
			}
		});

		// Runs once at the popup's first layout and then removes itself. It gives every button
		// except the last in the time and type groups a 40 px right margin, so with 4 buttons,
		// indices 0 to 2 get it. The cast works because RadioGroup is a LinearLayout, so its
		// children carry LinearLayout.LayoutParams.
		view_pop.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						int childTimeCount = rgTime.getChildCount();
						for (int i = 0; i < childTimeCount - 1; i++) {
							RadioButton rbTemp = (RadioButton) rgTime
									.getChildAt(i);
							LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rbTemp
									.getLayoutParams();
							lp.setMargins(0, 0, 40, 0);
							rbTemp.setLayoutParams(lp);
						}
						int childTypeCount = rgType.getChildCount();
						for (int i = 0; i < childTypeCount - 1; i++) {
							RadioButton rbTemp = (RadioButton) rgType
									.getChildAt(i);
							LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rbTemp
									.getLayoutParams();
							lp.setMargins(0, 0, 40, 0);
							rbTemp.setLayoutParams(lp);
						}
						view_pop.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the whole activity window, not just one view: 0.3f dims it and 1f
		// restores it.
		WindowManager.LayoutParams lp = getActivity().getWindow()
				.getAttributes();
		lp.alpha = bgAlpha;
		getActivity().getWindow().setAttributes(lp);
	}

	public View getFenGeView() {
		View view = new View(getContext());
		// The divider is 2 px wide and spans the group's full height, with a 15 px margin top and
		// bottom, in the same green as the button text.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(2,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 15, 0, 15);
		view.setBackgroundColor(Color.parseColor("#8ac33e"));
		view.setLayoutParams(lp);
		return view;
	}

	public RadioButton getBallsRadioButton(LookCardEntity.CardInfo card,
			int index) {
		RadioButton rbtn = new RadioButton(getContext());
		// Each card button has a fixed width of 250 px. Its text colour comes from a color state
		// list, so it follows the checked state.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(250,
				LinearLayout.LayoutParams.MATCH_PARENT);
		int tempId = generateViewId();
		rbtn.setId(tempId);
		Map<String, Object> map = new HashMap<>();
		map.put("id", tempId);
		map.put("obj", card);
		cardRadiodBtns.add(map);
		if (index == 0) {
			rbtn.setChecked(true);
			selectCardEntity = card;
		}
		rbtn.setText(card.getCardValue());
		rbtn.setTextColor(getResources().getColorStateList(
				R.drawable.radiobtn_select));
		rbtn.setButtonDrawable(android.R.color.transparent);
		rbtn.setLayoutParams(lp);
		rbtn.setPadding(0, 0, 0, 0);
		rbtn.setGravity(Gravity.CENTER);
		rbtn.setTextSize(15);
		return rbtn;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

		// One listener serves all three groups: the group id picks which id list to scan and which
		// selection to replace. An id with no match leaves the selection as it was.
		if (radioGroup.getId() == R.id.rg_time) {
			int timeSize = timeRadiodBtns.size();
			for (int i = 0; i < timeSize; i++) {
				Map<String, Object> map = timeRadiodBtns.get(i);
				if (((int) (map.get("id"))) == checkedId) {
					selectTimeEntity = (HourItypeEntity.TypesEntity) map
							.get("obj");
					break;
				}
			}
		}
		if (radioGroup.getId() == R.id.rg_type) {
			int lessonSize = lessonRadiodBtns.size();
			for (int i = 0; i < lessonSize; i++) {
				Map<String, Object> map = lessonRadiodBtns.get(i);
				if (((int) (map.get("id"))) == checkedId) {
					selectLessonEntity = (LessonTypeEntity.LessonTypeListEntity) map
							.get("obj");
					break;
				}
			}
		}
		if (radioGroup.getId() == R.id.rg_balls) {
			int cardSize = cardRadiodBtns.size();
			for (int i = 0; i < cardSize; i++) {
				Map<String, Object> map = cardRadiodBtns.get(i);
				if (((int) (map.get("id"))) == checkedId) {
					selectCardEntity = (LookCardEntity.CardInfo) map.get("obj");
					break;
				}
			}
		}

		// Until all three replies have built their buttons, at least one selection is null and no
		// price is requested. After that, every check change sends a new request.
		if (selectCardEntity != null && selectLessonEntity != null
				&& selectTimeEntity != null) {
			calculationClassPrice();
		}
	}

	private void calculationClassPrice() {
		// Sends the selected hour, lesson type and card ids. The answer arrives asynchronously as
		// REQUEST_YUE_CLASSPRICE and replaces the price label.
		yz.lookClassPrice(REQUEST_YUE_CLASSPRICE, selectTimeEntity.getHourId(),
				selectLessonEntity.getClassItypeId(),
				selectCardEntity.getCardId());
	}

	/**
	 * A new instance is set on each show. It restores full window opacity whenever the popup
	 * closes, whether through btn_ok, btn_no or otherwise.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}

	}
}
