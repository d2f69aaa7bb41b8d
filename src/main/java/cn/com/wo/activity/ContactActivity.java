/*
 * Lets the user pick phone contacts and returns them as call group members. applyFilter fills the
 * ContactAdapter: it queries the phone contacts provider while no full list is cached, and
 * afterwards filters the cached list in memory. onCreate calls it with an empty keyword to show
 * everyone. isSelected, addSelected and removeSelected maintain selectedContacts, and
 * submitSelection turns that list into GroupMember objects returned as the result before the page
 * finishes.
 */
package cn.com.wo.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;

import unnamed.CommonUtils;
import unnamed.ContactAdapter;
import unnamed.ContactClickListener2;
import unnamed.ContactInfo;
import unnamed.ContactSearchWatcher;
import unnamed.GroupMember;
import unnamed.PinyinConverter;
import unnamed.RequestDispatcher;
import unnamed.ReportManager;
import unnamed.SkinManager;
import unnamed.ToastHelper;

/**
 * 通讯录
 *
 */
public class ContactActivity extends WoBaseActivity
{
	/**
	 * Column order fixes the cursor indexes used in applyFilter: 0 is the name, 1 the number, 2
	 * the contact id.
	 */
	private static final String[] PROJECTION = new String[]
	{ CommonDataKinds.Phone.DISPLAY_NAME, CommonDataKinds.Phone.NUMBER, CommonDataKinds.Phone.CONTACT_ID };
	
	/** 联系人列表 */
	private ListView contactList;
	/** 确定按钮 */
	private Button okButton;
	/** 取消按钮 */
	private Button cancelButton;
	/** 联系人过滤文本框 */
	private EditText searchEdit;
	/** 上下文 */
	private Context context;
	/** 列表控制器 */
	private ContactAdapter adapter;
	/** 已选择的联系人 */
	private ArrayList<ContactInfo> selectedContacts = new ArrayList<ContactInfo>();
	/** 获取系统的联系人 */
	private ArrayList<ContactInfo> allContacts = new ArrayList<ContactInfo>();

	// 单击事件监听
	private View.OnClickListener clickListener = new ContactClickListener2(this);

	/**
	 * Static getters let outside classes reach the private widgets.
	 */
	public static Button getOkButton(ContactActivity activity) {
		return activity.okButton;
	}

	public static Button getCancelButton(ContactActivity activity) {
		return activity.cancelButton;
	}

	public static EditText getSearchEdit(ContactActivity activity) {
		return activity.searchEdit;
	}
	
	/**
	 * 过滤出包含指定关键字的联系人列表，并显示在列表上<br />
	 * 若关键字为空白字符则恢复列表，显示全部联系人<br />
	 * 
	 * @param keyword 过滤关键字
	 */
	public final void applyFilter(String keyword)
	{
		// 如果从来没加载过通讯录
		if (allContacts.isEmpty())
		{
			// 查询系统联系人数据库
			final Cursor cursor = context.getContentResolver().query(CommonDataKinds.Phone.CONTENT_URI, 
					PROJECTION, // Which columns to return. 
					Phone.DISPLAY_NAME + " like ? or " + CommonDataKinds.Phone.NUMBER + " like ?", // Rows matching the keyword. 
					new String[]
					{ "%" + keyword + "%", "%" + keyword + "%" }, // Selection arguments. 
					// Put the results in ascending order by name
					Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
			
			// 如果查到联系人
			if (cursor != null)
			{
				// 已过滤的联系人列表
				final ArrayList<ContactInfo> filteredList = new ArrayList<ContactInfo>();
				
				// 遍历查询结果
				while (cursor.moveToNext())
				{
					// Index 1 is the number column from PROJECTION; rows without a number are left
					// out.
					String phoneNumber = cursor.getString(1);
					if (TextUtils.isEmpty(phoneNumber)) // 跳过没有电话号码的记录
					{
						continue;
					}
					
					// The sort key is derived from the phone number, not the name, and
					// submitSelection later sends it as the member number.
					final String sortKey = PinyinConverter.getInstance().toSortKey(phoneNumber);
					
					// 添加到联系人列表
					String linkman = cursor.getString(0);
					if (TextUtils.isEmpty(linkman))
					{
						// A contact without a display name is listed under that number-derived
						// key.
						linkman = sortKey;
					}
					Long contactId = cursor.getLong(2);
					final ContactInfo info = new ContactInfo(this);
					info.name = linkman;
					info.sortKey = sortKey;
					// Only a blank-keyword query fills the cache. A keyword query shows its rows
					// without caching them, so the next call queries the provider again; if the
					// provider returns no numbered rows for a blank keyword, the cache stays empty
					// and every call keeps querying.
					if (CommonUtils.isBlank(keyword)) // 关键字为空时缓存全部联系人
					{
						allContacts.add(info);
					}
					// 过滤后的联系人列表
					filteredList.add(info);
				}
				cursor.close();
				adapter.setKeyword(keyword);
				adapter.setItems(filteredList);
			}
			else
			{
				// 搜索结果中没有联系人
				adapter.setKeyword(keyword);
				// A null cursor empties the list.
				adapter.setItems(null);
			}
		}
		else
		{
			// 有联系人缓存
			// 如果没有关键字
			if (CommonUtils.isBlank(keyword))
			{
				// 不过滤，显示所有联系人
				adapter.setKeyword(keyword);
				adapter.setItems(allContacts); // 显示全部结果
			}
			else
			{
				// 过滤关键字
				final ArrayList<ContactInfo> filteredList = new ArrayList<ContactInfo>();
				for (ContactInfo info : allContacts)
				{
					// Matching here is a plain case-sensitive substring test on the name or the
					// sort key; for example keyword "138" keeps every contact whose number-derived
					// key contains 138.
					if (info.name.contains(keyword) || info.sortKey.contains(keyword))
					{
						filteredList.add(info);
					}
				}
				adapter.setKeyword(keyword);
				adapter.setItems(filteredList);
			}
		}
		
	}
	/**
	 * 提交选择的联系人
	 */
	public final void submitSelection()
	{
		// The dispatch and report run on every submit, even with nothing selected.
		RequestDispatcher.getInstance().request(18212);
		ReportManager.getInstance().report(18212, 0, 2);
		final ArrayList<GroupMember> members = new ArrayList<GroupMember>();
		for (int i = 0; i < selectedContacts.size(); i++)
		{
			final ContactInfo info = selectedContacts.get(i);
			final GroupMember item = new GroupMember();
			// Each member takes its number from the number-derived sort key and its name from the
			// display name.
			item.setMemmsisdn(info.sortKey);
			item.setMemname(info.name);
			members.add(item);
		}
		
		// 选择联系人后，确定
		if (members.size() == 0)
		{
			// An empty selection only shows a toast, and the page stays open.
			ToastHelper.show(context, "请选择联系人");
		}
		else
		{
			Intent it = new Intent(this, ManageCallGroupMemberActivity.class);
			it.putExtra("result", members);
			// The member list goes back under the key "result" with result code 200, then the page
			// closes.
			setResult(200, it);
			finish();
		}
	}
	
	/**
	 * 是否选择了联系人
	 */
	public final boolean isSelected(ContactInfo info)
	{
		// Matching relies on ContactInfo.equals, which is reference identity unless ContactInfo
		// overrides it.
		return selectedContacts.contains(info);
	}
	/**
	 * 把联系人加入已选列表
	 */
	public final void addSelected(ContactInfo item)
	{
		// Adds without checking for a duplicate; removeSelected deletes only the first matching
		// entry.
		selectedContacts.add(item);
	}
	/**
	 * 把联系人从已选列表删除
	 */
	public final void removeSelected(ContactInfo item)
	{
		selectedContacts.remove(item);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// 设置视图
		setContentView(R.layout.v4_contact_layout);
		
		context = this;
		initTopBar();

		titleTextView.setText("联系人");
		// 获取控件实例
		contactList = (ListView) findViewById(R.id.contact_list);
		searchEdit = (EditText) findViewById(R.id.search);
		okButton = (Button) findViewById(R.id.ok);		
		cancelButton = (Button) findViewById(R.id.cancel);

		// The adapter is attached before applyFilter runs, because the filter writes straight into
		// it.
		adapter = new ContactAdapter(this);
		contactList.setAdapter(adapter);

		// 添加对关键字文本框的变更侦听
		searchEdit.addTextChangedListener(new ContactSearchWatcher(this));
		
		// Both buttons share the one listener object created when the activity's fields are
		// initialised.
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);

		// 显示联系人列表
		applyFilter("");
		
		//皮肤逻辑
		final View[] views = new View[]{
				okButton,
				cancelButton
        };
        SkinManager.getInstance(this).applySkinToAll(views);
	}


	
	

}
