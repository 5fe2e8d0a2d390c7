/*
 * Profile data passed to ProfileListeners through AppConfig.setUser.
 */
package net.guangying.conf.user;

public class UserInfo {
    public String profilePic; //头像地址，http(s)或file

    public UserInfo(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getProfilePic() {
        return profilePic;
    }
}
