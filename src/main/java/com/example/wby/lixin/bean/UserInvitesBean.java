package com.example.wby.lixin.bean;

import java.util.List;

/**
 * Reply of /html5/user/invite/list: how many users were invited, and one page of them.
 */
public class UserInvitesBean {
    private long allCount;
    private List<userInviteBean> userInvites;

    public long getAllCount() {
        return allCount;
    }

    public List<userInviteBean> getUserInvites() {
        return userInvites;
    }

    public static class userInviteBean {
        private String inviteeName;
        private long insertTime;

        public String getInviteeName() {
            return inviteeName;
        }

        public long getInsertTime() {
            return insertTime;
        }
    }
}
