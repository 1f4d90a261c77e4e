package storage;

import android.content.Context;
import android.content.SharedPreferences;

import data.SatelliteInfo;

/**
 * Caches eleven boolean preferences. The string resource id for each one is repeated in the
 * constructor, isSettingKey and setOption, so all three must change together.
 */
public final class SettingsStore {
    public final Context context;
    public boolean optionOne;
    public boolean optionTwo;
    public boolean optionThree;
    public boolean optionFour;
    public boolean optionFive;
    public boolean optionSix;
    public boolean optionSeven;
    public boolean optionEight;
    public boolean optionNine;
    public boolean optionTen;
    public boolean optionEleven;

    public SettingsStore(Context context, SharedPreferences prefs) {
        this.context = context;
        // Every option defaults to true when its key has never been stored.
        this.optionOne = prefs.getBoolean(context.getString(2131951751), true);
        this.optionTwo = prefs.getBoolean(context.getString(2131951752), true);
        this.optionThree = prefs.getBoolean(context.getString(2131951750), true);
        this.optionFour = prefs.getBoolean(context.getString(2131951748), true);
        this.optionFive = prefs.getBoolean(context.getString(2131951749), true);
        this.optionSix = prefs.getBoolean(context.getString(2131951746), true);
        this.optionSeven = prefs.getBoolean(context.getString(2131951747), true);
        this.optionEight = prefs.getBoolean(context.getString(2131951755), true);
        this.optionNine = prefs.getBoolean(context.getString(2131951756), true);
        this.optionTen = prefs.getBoolean(context.getString(2131951753), true);
        this.optionEleven = prefs.getBoolean(context.getString(2131951754), true);
    }

    /**
     * A null or unknown key returns false. The key strings are resolved again on every call.
     */
    public final boolean isSettingKey(String key) {
        if (this.context.getString(2131951751).equals(key)) {
            return true;
        }
        if (this.context.getString(2131951752).equals(key)) {
            return true;
        }
        if (this.context.getString(2131951750).equals(key)) {
            return true;
        }
        if (this.context.getString(2131951748).equals(key)) {
            return true;
        }
        if (this.context.getString(2131951749).equals(key)) {
            return true;
        }
        if (this.context.getString(2131951746).equals(key)) {
            return true;
        }
        if (this.context.getString(2131951747).equals(key)) {
            return true;
        }
        if (this.context.getString(2131951755).equals(key)) {
            return true;
        }
        if (this.context.getString(2131951756).equals(key)) {
            return true;
        }
        if (this.context.getString(2131951753).equals(key)) {
            return true;
        }
        return this.context.getString(2131951754).equals(key);
    }

    /**
     * Type 3 ignores isSecondary and always uses optionThree. Any type other than 1 or 3 through
     * 7, such as 0 or 2, returns false.
     */
    public final boolean isEnabledFor(SatelliteInfo settingItem) {
        int type = settingItem.constellationType;
        if (type != 1) {
            if (type != 3) {
                switch (type) {
                    case 4: {
                        if (settingItem.isSecondary()) {
                            return this.optionNine;
                        }
                        return this.optionEight;
                    }
                    case 5: {
                        if (settingItem.isSecondary()) {
                            return this.optionSeven;
                        }
                        return this.optionSix;
                    }
                    case 6: {
                        if (settingItem.isSecondary()) {
                            return this.optionFive;
                        }
                        return this.optionFour;
                    }
                    // Here the secondary flag picks optionTen and the primary picks optionEleven.
                    // This is the reverse of the declaration order that types 4 to 6 follow.
                    case 7: {
                        if (settingItem.isSecondary()) {
                            return this.optionTen;
                        }
                        return this.optionEleven;
                    }
                    default: {
                        return false;
                    }
                }
            }
            return this.optionThree;
        }
        if (settingItem.isSecondary()) {
            return this.optionTwo;
        }
        return this.optionOne;
    }

    /**
     * Unknown keys are ignored and leave every option unchanged.
     */
    public final void setOption(String key, boolean value) {
        if (this.context.getString(2131951751).equals(key)) {
            this.optionOne = value;
        } else if (this.context.getString(2131951752).equals(key)) {
            this.optionTwo = value;
        } else if (this.context.getString(2131951750).equals(key)) {
            this.optionThree = value;
        } else if (this.context.getString(2131951748).equals(key)) {
            this.optionFour = value;
        } else if (this.context.getString(2131951749).equals(key)) {
            this.optionFive = value;
        } else if (this.context.getString(2131951746).equals(key)) {
            this.optionSix = value;
        } else if (this.context.getString(2131951747).equals(key)) {
            this.optionSeven = value;
        } else if (this.context.getString(2131951755).equals(key)) {
            this.optionEight = value;
        } else if (this.context.getString(2131951756).equals(key)) {
            this.optionNine = value;
        } else if (this.context.getString(2131951753).equals(key)) {
            this.optionTen = value;
        } else if (this.context.getString(2131951754).equals(key)) {
            this.optionEleven = value;
        }
    }
}
