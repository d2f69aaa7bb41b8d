/*
 * Process-wide singleton that holds radio state: the radio list, a lookup map by radio id,
 * shuffled resource lists cached per key, and the current radio with its id. RadioPlayer and
 * RadioResourceCallback fill and read it. setCurrentRadio also saves id and title in the
 * "lastradio" preferences when the radio's tag is "radio".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.wo.http.result.RadioListResult;

import com.iflytek.application.WoApplication;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RadioCache {

	/**
	 * Created lazily on first call and shared afterwards.
	 */
	public static RadioCache getInstance() {
		if (instance == null) {
			instance = new RadioCache();
		}
		return instance;
	}

	private static RadioCache instance;
	public List<RadioListResult.Radio> radioList;
	public String currentRadioId = "";
	public RadioListResult.Radio currentRadio = null;
	/**
	 * Filled by setRadioList and putRadio; RadioPlayer.play looks radios up here by id.
	 */
	Map<String, RadioListResult.Radio> radioMap = new HashMap<String, RadioListResult.Radio>();
	/**
	 * Raw lists keyed by radio id, or "radio_local" for local songs; a key with no entry returns
	 * null.
	 */
	private Map<String, List> resourceCache = new HashMap<String, List>();

	public final List getResourceList(String key) {
		return resourceCache.get(key);
	}

	public final void setCurrentRadio(RadioListResult.Radio radio) {
		this.currentRadio = radio;
		// radio must be non-null; its id becomes the current id even when nothing is persisted.
		currentRadioId = radio.getRadioid();
		if ("radio".equals(radio.getTag())) {
			SharedPreferences pre =WoApplication.getInstance()
					.getSharedPreferences("lastradio", Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = pre.edit();
			ed.putString("id", radio.getRadioid());
			ed.putString("title", radio.getTitle());
			// commit writes the preferences synchronously before returning.
			ed.commit();
		}
	}

	public final void putRadio(String key, RadioListResult.Radio radio) {
		if (radioMap.containsKey(key)) {
			radioMap.remove(key);
		}
		radioMap.put(key, radio);
	}

	public final void putResourceList(String key, List list) {
		if (resourceCache.containsKey(key)) {
			resourceCache.remove(key);
		}
		// Shuffles the caller's list in place before storing it.
		Collections.shuffle(list);
		// 最多只要100条
		if (list.size() >= 100) {
			// Keeps at most 100 entries as a view of the shuffled list; e.g. 150 items leave their
			// first 100 after shuffling. An empty list is stored as is.
			list = list.subList(0, 100);
		}
		resourceCache.put(key, list);
	}

	public final void setRadioList(List<RadioListResult.Radio> list) {
		// Rebuilds the map from the new list alone, dropping radios added through putRadio. For
		// duplicate ids the later entry wins.
		radioMap.clear();
		radioList = list;
		for (RadioListResult.Radio bytes : list) {
			radioMap.put(bytes.getRadioid(), bytes);
		}
	}

	public final void clearCurrentRadio() {
		currentRadio = null;
		currentRadioId = "";
	}

	public final String getCurrentRadioKey() {
		// Tag followed by id, e.g. tag "radio" and id "12" give "radio12". After clearCurrentRadio
		// it is the empty string.
		return new StringBuilder().append(
				currentRadio == null ? "" : currentRadio.getTag()).append(
				currentRadioId).toString();
	}

	public final String getCurrentTitle() {
		// Falls back to the fixed default channel title when no radio is current.
		return currentRadio == null ? "推荐频道" : currentRadio.getTitle();
	}

}
