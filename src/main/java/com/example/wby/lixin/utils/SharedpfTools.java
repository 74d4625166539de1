/*
 * Wraps the "userinfo" preferences file, holding card type, uid and invite code plus generic key
 * helpers. One editor is created in the constructor and reused for every write, each followed by
 * commit. getInstance keeps the first instance for the life of the process, so contexts passed
 * later are ignored. The constructor is public, so separate instances can also be made.
 */
package com.example.wby.lixin.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedpfTools {
    private SharedPreferences sp;
    private SharedPreferences.Editor se;
    private static SharedpfTools instance;

    public SharedpfTools(Context context){
        sp=context.getSharedPreferences("userinfo",Context.MODE_PRIVATE);
        se=sp.edit();
    }

    public static SharedpfTools getInstance(Context context){
        if(instance==null){
            instance=new SharedpfTools(context);
        }
        return instance;
    }

    public int getCardType(){
        return sp.getInt("cardType", 0);
    }

    public void setCardType(int type){
        se.putInt("cardType",type);
        se.commit();
    }

    public void setUid(String uid){
        se.putString("uid",uid);
        se.commit();
    }

    public String getUid(){
        // Returns "0" when no uid has been saved.
        return sp.getString("uid","0");
    }

    public String getInviteCode(){
        return sp.getString("inviteCode", "");
    }

    /**
     * Stores the key as its own value, acting as a presence marker. For example, after
     * saveKey("x"), getString("x") returns "x"; after removeKey("x") it returns "0".
     */
    public void saveKey(String key){
        se.putString(key,key);
        se.commit();
    }

    public String getString(String key){
        return sp.getString(key, "0");
    }

    public void removeKey(String key){
        se.remove(key);
        se.commit();
    }
}
