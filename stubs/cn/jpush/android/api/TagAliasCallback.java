// A stand-in for the push service, with the members this app calls.
package cn.jpush.android.api;

import java.util.Set;

/** Answer to a push alias request: code 0 means the alias is set. */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
