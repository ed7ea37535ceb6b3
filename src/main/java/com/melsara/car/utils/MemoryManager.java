/*
 * Groups Bitmaps under random UUID ids, one group per screen, in a static map shared across the
 * process, so that a whole group can be recycled at once. A caller creates an id, adds and reads
 * bitmaps under names, then releases the id. Adds to unknown or released ids are ignored.
 */
package com.melsara.car.utils;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;

// 内存管理
public class MemoryManager {
	/**
	 * Outer keys are the ids; inner keys are bitmap names. Adding under an existing name replaces
	 * the earlier bitmap, and only the one held at release time is recycled.
	 */
	private static HashMap<String, HashMap<String, Bitmap>> activityMap = new HashMap<String, HashMap<String, Bitmap>>();

	// 创建一个activityId, activity中的数据请以此id作为key存放在数据池中
	public static String createActivityId() {
		UUID uuid = UUID.randomUUID();
		String id = uuid.toString();

		DebugLog.d("MemoryManager", "创建编号：" + id);
		// The empty group is registered here, because AddActivityBitmap ignores ids that are not
		// in the map.
		activityMap.put(id, new HashMap<String, Bitmap>());
		return id;
	}

	// 添加图片
	public static void AddActivityBitmap(String activityId, String name,
			Bitmap bitmap) {
		// A null bitmap and a null or empty id are ignored silently. A null name is accepted as a
		// HashMap key.
		if (bitmap == null || activityId == null || activityId.isEmpty())
			return;

		if (!activityMap.containsKey(activityId))
			return;

		HashMap<String, Bitmap> hashMap = activityMap.get(activityId);
		DebugLog.d("MemoryManager", "添加图片" + activityId);
		if (hashMap != null) {
			hashMap.put(name, bitmap);
		}
	}

	/**
	 * Returns null for an unknown id, a missing name or a bitmap that has already been recycled.
	 */
	public static Bitmap getBitmap(String activityId, String name) {
		HashMap<String, Bitmap> hashMap = activityMap.get(activityId);
		DebugLog.d("MemoryManager", "获取图片" + activityId);
		if (hashMap != null) {
			Bitmap bitmap = hashMap.get(name);
			if (bitmap != null && !bitmap.isRecycled()) {
				return bitmap;
			} else {
				return null;
			}
		}
		return null;
	}

	// 释放activity数据
	public static void releaseActivityId(String activityId) {
		// Exceptions from recycle are swallowed so that the rest still get recycled. Removing the
		// id makes later adds to it no-ops. System.gc() is only a hint.
		if (activityMap.containsKey(activityId)) {
			DebugLog.d("MemoryManager", "释放" + activityId);
			HashMap<String, Bitmap> hashMap = activityMap.get(activityId);
			if (hashMap != null && hashMap.size() > 0) {
				Collection<Bitmap> bitmaps = hashMap.values();
				for (Bitmap bitmap : bitmaps) {
					if (bitmap != null) {
						try {
							if (!bitmap.isRecycled())
								bitmap.recycle();
						} catch (Exception e) {

						}
					}
				}
				hashMap.clear();
			}
			activityMap.remove(activityId);
			System.gc();
		}
	}

	// 释放所有activity数据
	public static void releaseAll() {
		// Recycles every group and empties the map, so every id issued earlier becomes unknown.
		Collection<HashMap<String, Bitmap>> values = activityMap.values();
		for (HashMap<String, Bitmap> hashMap : values) {
			Collection<Bitmap> Bitmaps = hashMap.values();
			for (Bitmap bitmap : Bitmaps) {
				if (bitmap != null && !bitmap.isRecycled())
					bitmap.recycle();
			}
		}
		DebugLog.d("MemoryManager", "释放所有");
		activityMap.clear();
	}
}
