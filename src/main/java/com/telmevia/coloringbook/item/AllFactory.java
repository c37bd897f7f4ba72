/*
 * Holds the parsed picture catalogue as a lazily created singleton and rebuilds its first category
 * as a merged "All" list. buildAllCategory copies a freshly parsed instance, walks every item of
 * every category, hides future-dated ones, buckets the rest by tag and xtag, then overwrites
 * categories[0]. It reads the "top:priority" preference while bucketing and stores it as false
 * afterward, so later builds treat TOP-xtag items as common ones.
 */
package com.telmevia.coloringbook.item;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import config.AppConfig;

import info.AppInfo;

public class AllFactory implements IItemBase {
	public int src = 0;

	public static AllFactory instance;
	public String version;
	/**
	 * Final list: setCategories replaces its contents rather than the reference, so holders of
	 * this list see each update.
	 */
	public final ArrayList<Category> categories;

	public AllFactory() {
		categories = new ArrayList<>();
	}

	public synchronized static AllFactory getInstance() {
		if (instance == null) {
			instance = new AllFactory();
		}
		return instance;
	}

	@NonNull
	@Override
	public final Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Copies the parsed catalogue and then rebuilds categories[0] as "All" from every dated-in
	 * item. The order is daily picks, then TOP, then shuffled common items, with limited items
	 * spread through them.
	 */
	public final void buildAllCategory(@NonNull AllFactory parsed) {
		setVersion(parsed.getVersion());
		setCategories(parsed.getCategories());
		setSrc(parsed.getSrc());
		Category category = new Category();
		category.setName("All");
		ArrayList<CommonData> tmpLimit = new ArrayList<>();
		ArrayList<CommonData> tmpDailyHot = new ArrayList<>();
		ArrayList<CommonData> tmpTop = new ArrayList<>();
		ArrayList<CommonData> tmpCommon = new ArrayList<>();
		boolean noTop = true;
		for (int i = 0; i < categories.size(); i++) {
			for (CommonData cd : categories.get(i).getDatas()) {
				// 未到指定日期的不显示，当天的标记为 1
				if (cd.getDate() != null) {
					// The date is yyyyMMdd compared as an integer against today built the same way
					// with zero-padded month and day (month 3 becomes "03"), so numeric order
					// matches calendar order; a non-numeric date throws NumberFormatException.
					int date = Integer.parseInt(cd.getDate());
					Calendar calendar = Calendar.getInstance();
					int monthInt = calendar.get(Calendar.MONTH) + 1;
					String month = monthInt < 10 ? "0" + monthInt : String.valueOf(monthInt);
					int dayInt = calendar.get(Calendar.DAY_OF_MONTH);
					String day = dayInt < 10 ? "0" + dayInt : String.valueOf(dayInt);
					int curr = Integer.parseInt(calendar.get(Calendar.YEAR) + month + day);
					if (date > curr) {
						continue;
					}
					// An item dated today gets tag 1 (daily pick); a past-dated item still
					// carrying tag 1 from an earlier day drops back to 0.
					if (date == curr) {
						cd.setTag(1);
					} else if (cd.getTag() == 1) {
						cd.setTag(0);
					}
				}
				// Tag wins over xtag: 3 is limited, 1 daily, 2 top; only items with some other tag
				// are checked for a "TOP" xtag.
				if (cd.getTag() == 3) {
					tmpLimit.add(cd);
				} else if (cd.getTag() == 1) {
					// 每日特选
					tmpDailyHot.add(cd);
				} else if (cd.getTag() == 2) {
					tmpTop.add(cd);
				} else if (cd.getXtag() != null && cd.getXtag().contains("TOP")) {
					if (AppConfig.sharedPreferences != null ? AppConfig.sharedPreferences.getBoolean("top:priority", true) : true) {
						noTop = false;
						// top 优先处理
						tmpTop.add(cd);
					} else {
						tmpCommon.add(cd);
					}
				} else {
					// 平等处理
					tmpCommon.add(cd);
				}
			}
		}

		// 每日特选
		category.getDatas().addAll(tmpDailyHot);

		// top 至尊排序
		if (noTop) {
			// noTop stays true unless a TOP-xtag item was lifted, so in that case even tag 2 items
			// lose their place and are shuffled among the common ones.
			tmpCommon.addAll(tmpTop);
		} else {
			category.getDatas().addAll(tmpTop);
		}

		Collections.shuffle(tmpCommon); //随机打乱
		category.getDatas().addAll(tmpCommon);

		if (!tmpLimit.isEmpty()) {
			List<CommonData> tmpList = category.getDatas();
			Collections.shuffle(tmpLimit); //随机打乱
			// 每隔 5 * randomRange 个位置随机插入一个
			int index = 0;
			int serialIndex = 1;
			int range = AppInfo.randomRange;
			// Limited items go in at slots spaced 5 * range apart, each plus a random offset below
			// range; with range 2 the first lands at 10 or 11 and the next near 20, counted in the
			// growing list. Leftover limited items are left out once the list is too short, and
			// randomRange must be positive or nextInt throws.
			while (index < tmpLimit.size() && tmpList.size() > (serialIndex * 5 * range)) {
				int pos = serialIndex * 5 * range + new Random().nextInt(range);
				if (tmpList.size() > pos) {
					tmpList.add(pos, tmpLimit.get(index++));
				} else {
					// When the random offset passes the end, the item goes at the base slot, which
					// the loop condition keeps within the list.
					tmpList.add(serialIndex * 5 * range, tmpLimit.get(index++));
				}
				serialIndex += 1;
			}
			category.setDatas(tmpList);
		}

		// This replaces rather than inserts, so categories must be non-empty or set throws
		// IndexOutOfBoundsException.
		categories.set(0, category);
		if (AppConfig.sharedPreferences != null ? AppConfig.sharedPreferences.getBoolean("top:priority", true) : true) {
			if (AppConfig.sharedPreferences != null) {
				AppConfig.sharedPreferences.edit().putBoolean("top:priority", false).apply();
			}
		}
	}

	@Override
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getSrc() {
		return src;
	}

	public void setSrc(int src) {
		this.src = src;
	}

	public void setCategories(@NonNull List<Category> categories) {
		this.categories.clear();
		this.categories.addAll(categories);
	}

	public List<Category> getCategories() {
		return categories;
	}

	public static class Category {
		public String name;
		public int stepOne = 1;
		public int stepOffset = 10;
		public List<CommonData> datas;

		public Category() {
			datas = new ArrayList<>();
		}

		public int getStepOffset() {
			return stepOffset;
		}

		public void setStepOffset(int stepOffset) {
			this.stepOffset = stepOffset;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<CommonData> getDatas() {
			return datas;
		}

		public void setDatas(List<CommonData> datas) {
			this.datas = datas;
		}

		public int getStepOne() {
			return stepOne;
		}

		public void setStepOne(int stepOne) {
			this.stepOne = stepOne;
		}
	}

}
