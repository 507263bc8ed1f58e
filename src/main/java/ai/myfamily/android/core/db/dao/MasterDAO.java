/*
 * Declares storage calls for the master record, split into a Master and a MasterSensitive object,
 * each saved and loaded whole. The remaining calls read or write one field at a time: JWT, login,
 * pins, emails, passwords and push token, each with a matching setter and getter.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.MasterSensitive;

public interface MasterDAO {

    public abstract void save(Master master);

    public abstract void setMasterJwt(String jwt);

    public abstract void setMasterLogin(String login);

    public abstract String getMasterJwt();

    public abstract String getMasterLogin();

    public abstract Master loadMaster();

    /**
     * Java picks the save overload by the argument's static type, so a MasterSensitive reference
     * goes here and a Master one to the other save.
     */
    public abstract void save(MasterSensitive masterSensitive);

    public abstract MasterSensitive loadMasterSensitive();

    public abstract void setMasterPin(String pin);

    public abstract String getMasterPin();

    public abstract void setMasterEmergencyPin(String emergencyPin);

    public abstract String getMasterEmergencyPin();

    public abstract void setMasterPinEmail(String pinEmail);

    public abstract String getMasterPinEmail();

    public abstract void setMasterChildEmail(String childEmail);

    public abstract String getMasterChildEmail();

    public abstract void setMasterPassword(String password);

    public abstract String getMasterPassword();

    public abstract void setMasterChildPassword(String childPassword);

    public abstract String getMasterChildPassword();

    public abstract void setMasterPushToken(String pushToken);

    public abstract String getMasterPushToken();
}
