/*
 * Keeps a history of past logged-in accounts as a list held by the session's login info, mirrored
 * to a HistoryAccount SQLite table through DKerry.sql(). onLogin reads the login info and profile
 * from the shared UserSession and, for login type 0 or 1, updates or inserts the matching entry,
 * then saves the profile id and login type under the "last_account" keys in SharedData.
 * loadHistoryAccounts posts any cached list at once, then rebuilds the list from the table on a
 * background task, with a placeholder entry at index 0, and posts it again. Lookups search only
 * the in-memory list, so an account that is stored in the table but not yet loaded is treated as
 * new.
 */
package com.galdador.xhx.service.user.action;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dalsarel.data.DKerry;
import com.dalsarel.data.SharedData;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.executor.ExecutorCenter;
import com.dalvenix.core.executor.ExecutorTask;
import com.galdador.xhx.service.user.session.UserSession;
import com.galdador.xhx.serviceapi.user.avatar.HistoryAccountApi;
import com.galdador.xhx.serviceapi.user.bean.AccountBean;
import com.galdador.xhx.serviceapi.user.model.UserModels;

import java.util.List;

public class HistoryAccountManager implements HistoryAccountApi {
    /**
     * Shared session object. All history state lives in
     * session.getLoginInfo().getHistoryAccounts(), which every method here reads and mutates
     * directly.
     */
    private UserSession session;

    public HistoryAccountManager(UserSession session) {
        this.session = session;
    }

    /**
     * Delegates to the login info's reset. No table rows are deleted here.
     */
    public void clearAccounts() {
        session.getLoginInfo().reset();
    }

    public void onLogin() {
        Logger.debug("UserHistoryAccountMgr", " onLogin--current thread: " + Thread.currentThread().getName());
        String uid;
        String uid2;
        int type;
        String phoneNumber;
        long id;
        long id2;
        String icon;
        String name;
        // Each value is read once from the session, so later changes to the session during this
        // call do not affect what is recorded.
        uid = session.getLoginInfo().getAccountKey();
        uid2 = session.getLoginInfo().getAccountId();
        type = session.getLoginInfo().getLoginType();
        phoneNumber = session.getLoginInfo().getPhone();
        id = session.getProfile().getId();
        id2 = session.getProfile().getId2();
        name = session.getProfile().getName();
        icon = session.getProfile().getIcon();

        // Nothing is recorded when the account key is null or empty, or when the login type is
        // neither 0 nor 1.
        if (!TextUtils.isEmpty(uid)) {
            //id login success callback , record login info to sqlite
            if (type == 0) {
                // The login id uid2 is parsed as a long and must equal either profile id. For
                // example, uid2 "4321" matches when id2 is 4321, even if id differs. The row is
                // still keyed by id, not by uid2. A non-numeric uid2 makes parseLong throw.
                if (id == Long.parseLong(uid2) || id2 == Long.parseLong(uid2)) {
                    Logger.debug("UserHistoryAccountMgr", " id login success ---id:%d,name:%s,icon:%s", id, name, icon);
                    // The account key uid is passed as the pwd argument and ends up in the
                    // accountPswd column. The phone number is stored empty for this login type.
                    updateOrInsertAccount(id, id2, "", type, uid, name, icon);
                    // last_account always holds the profile id, never id2, for both login types.
                    SharedData.getInstance().putLong("last_account", id);
                    SharedData.getInstance().putInt("last_account_login_type", type);

                }
                //record phone login account info
            } else if (type == 1) {
                Logger.debug("UserHistoryAccountMgr", " phone login success ---id:%d,name:%s,icon:%s", id, name, icon);
                // Unlike type 0, phone login needs no id match and keeps the session's phone
                // number.
                updateOrInsertAccount(id, id2, phoneNumber, type, uid, name, icon);
                SharedData.getInstance().putLong("last_account", id);
                SharedData.getInstance().putInt("last_account_login_type", type);
            }
        }
    }


    /**
     * An existing bean is mutated in place, so the in-memory list already reflects the change and
     * only the table row needs rewriting. A missing bean goes through addAccount, which may evict
     * an older entry first.
     */
    private void updateOrInsertAccount(long id, long id2, String phoneNumber, int loginType, String pwd, String name, String icon) {
        AccountBean accountInfo = findAccountById(id);
        if (accountInfo != null) {
            Logger.debug("UserHistoryAccountMgr", " id login success ---updateAccountInfo already exit !!uid:%d, uid2:%d", id, id2);
            accountInfo.setPassword(pwd);
            accountInfo.setId2(id2);
            accountInfo.setLoginType(loginType);
            accountInfo.setPhoneNumber(phoneNumber);
            accountInfo.setName(name);
            accountInfo.setIcon(icon);
            updateAccount(accountInfo);
        } else {
            Logger.debug("UserHistoryAccountMgr", " id login success ---updateAccountInfo newer,start insert !!uid:%d, uid2:%d", id, id2);
            accountInfo = createAccountBean(id, id2, phoneNumber, loginType, pwd, name, icon);
            addAccount(accountInfo);
        }
    }


    /**
     * Writes all seven columns, matching the row by accountId passed as a string. For example, id
     * 987 becomes the argument "987".
     */
    private void updateAccount(AccountBean account) {
        ContentValues value = new ContentValues();
        value.put("accountId", account.getId());
        value.put("accountId2", account.getId2());
        value.put("accountPswd", account.getPassword());
        value.put("accountName", account.getName());
        value.put("accountIcon", account.getIcon());
        value.put("loginType", account.getLoginType());
        value.put("phoneNumber", account.getPhoneNumber());
        DKerry.sql().update("HistoryAccount", value, "accountId=?", new String[]{"" + account.getId()});
    }

    /**
     * Linear scan that returns the first entry whose id matches, or null. The placeholder has id
     * 0, so a lookup for 0 returns it once the list is loaded.
     */
    private AccountBean findAccountById(long id) {
        List<AccountBean> accountBeanList = session.getLoginInfo().getHistoryAccounts();
        for (AccountBean accountBean : accountBeanList) {
            if (accountBean.getId() == id) {
                return accountBean;
            }
        }
        return null;
    }

    @Override
    public void loadHistoryAccounts() {
        // The cached list is posted right away so listeners get data before the table read
        // finishes. queryAccountsFromDb posts a second, rebuilt list.
        if (session.getLoginInfo().getHistoryAccounts().size() > 0) {
            EventBus.post(new UserModels.AccountListHolder(session.getLoginInfo().getHistoryAccounts()));
        }
        // The table query and list rebuild run on an executor task, not on the calling thread.
        ExecutorCenter.getInstance().execute(new ExecutorTask() {
            @NonNull
            @Override
            public String name() {
                return " queryHistoryAccountFromDb ";
            }

            @Override
            public void run() {
                queryAccountsFromDb();
            }
        });
    }

    public void addAccount(AccountBean accountBean) {
        Logger.debug("UserHistoryAccountMgr", " current thread: " + Thread.currentThread().getName());
        // The size includes the placeholder at index 0. With 11 entries (placeholder plus 10
        // accounts), 11 > 10, so index 1 is removed before the insert. With 10 entries, nothing is
        // removed.
        int curSize = session.getLoginInfo().getHistoryAccounts().size();
        Logger.debug("UserHistoryAccountMgr", " id login success ---uinsertAccountInfo size:%d", curSize);
        if (curSize > 10) {
            //keep max size 10
            removeAccountAt(1);
        }
        // The new entry is appended at the end, so index 1 holds the earliest entry still kept
        // after the placeholder.
        insertAccount(accountBean);
    }

    private void insertAccount(AccountBean account) {
        // The list is updated before the insert, so later findAccountById calls see the new
        // account even while its row is being written.
        session.getLoginInfo().getHistoryAccounts().add(account);

        ContentValues value = new ContentValues();
        value.put("accountId", account.getId());
        value.put("accountId2", account.getId2());
        value.put("accountPswd", account.getPassword());
        value.put("accountName", account.getName());
        value.put("accountIcon", account.getIcon());
        value.put("loginType", account.getLoginType());
        value.put("phoneNumber", account.getPhoneNumber());
        DKerry.sql().insert("HistoryAccount", value);
    }

    /**
     * Removes the entry from the list and deletes its row by that entry's id. The index counts the
     * placeholder, and an index past the end makes get throw on a standard list.
     */
    private void removeAccountAt(int i) {
        AccountBean ainfo = session.getLoginInfo().getHistoryAccounts().get(i);
        if (ainfo != null) {
            session.getLoginInfo().getHistoryAccounts().remove(i);
            DKerry.sql().delete("HistoryAccount", "accountId=?", "" + ainfo.getId());
        }
    }

    @Override
    public void onAccountRemoved(long accountId, int position) {
        // Removal goes only by list position, so callers must pass the index as it appears in the
        // posted list, placeholder included.
        removeAccountAt(position);
    }

    private void queryAccountsFromDb() {
        // Clearing first means entries added since the last load are replaced by whatever the
        // table holds.
        session.getLoginInfo().getHistoryAccounts().clear();
        // placeholder entry kept at index 0, ahead of the stored accounts
        AccountBean add = createAccountBean(0, 0, "", 0, "", "", "11111111");
        add.setLoginType(0);
        session.getLoginInfo().getHistoryAccounts().add(add);
        // A null cursor leaves only the placeholder in the list and posts no event.
        Cursor cursor = DKerry.sql().query("select * from HistoryAccount");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long dbId = cursor.getLong(cursor.getColumnIndex("accountId"));
                long dbId2 = cursor.getLong(cursor.getColumnIndex("accountId2"));
                int dbAccountType = cursor.getInt(cursor.getColumnIndex("loginType"));
                String dbPhone = cursor.getString(cursor.getColumnIndex("phoneNumber"));
                String dbPsw = cursor.getString(cursor.getColumnIndex("accountPswd"));
                String dbName = cursor.getString(cursor.getColumnIndex("accountName"));
                String dbIcon = cursor.getString(cursor.getColumnIndex("accountIcon"));
                add = createAccountBean(dbId, dbId2, dbPhone, dbAccountType, dbPsw, dbName, dbIcon);
                session.getLoginInfo().getHistoryAccounts().add(add);
            }

            // The event is posted once, after every row has been read. Exceptions from close are
            // swallowed so the posted list stands.
            EventBus.post(new UserModels.AccountListHolder(session.getLoginInfo().getHistoryAccounts()));
            try {
                cursor.close();
            } catch (Exception ignored) {
            }
        }
    }

    @NonNull
    private AccountBean createAccountBean(long id, long id2, String phoneNumber, int loginType, String pwd, String name, String icon) {
        AccountBean accountBean = new AccountBean();
        accountBean.setId(id);
        accountBean.setId2(id2);
        accountBean.setPhoneNumber(phoneNumber);
        accountBean.setLoginType(loginType);
        accountBean.setName(name);
        accountBean.setIcon(icon);
        accountBean.setPassword(pwd);
        return accountBean;
    }
}
