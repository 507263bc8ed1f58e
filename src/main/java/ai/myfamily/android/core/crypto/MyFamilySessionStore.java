/*
 * Persists Signal session records through a SessionDAO, keyed by an address's name (stored as
 * login) and its device id. Each SessionRecord is saved as serialized bytes inside a SessionModel
 * and rebuilt from those bytes on load. loadExistingSessions is built on containsSession and
 * loadSession. Only loadSession and getSubDeviceSessions synchronize on this instance; the other
 * methods call the DAO without locking.
 */
package ai.myfamily.android.core.crypto;

import ai.myfamily.android.core.db.dao.SessionDAO;

import java.util.ArrayList;
import java.util.List;

import org.signal.libsignal.protocol.InvalidMessageException;
import org.signal.libsignal.protocol.NoSessionException;
import org.signal.libsignal.protocol.SignalProtocolAddress;
import org.signal.libsignal.protocol.state.SessionRecord;
import org.signal.libsignal.protocol.state.SessionStore;

public class MyFamilySessionStore implements SessionStore {

    SessionDAO sessionDAO;

    public MyFamilySessionStore(SessionDAO sessionDAO) {
        this.sessionDAO = sessionDAO;
    }

    @Override
    public boolean containsSession(SignalProtocolAddress address) {
        // Existence means a non-null DAO row; the bytes are not parsed, so a stored row that would
        // fail to parse still counts as present.
        return sessionDAO.getSessionByLoginAndDeviceId(address.getName(), address.getDeviceId()) != null;
    }

    @Override
    public void deleteAllSessions(String name) {
        sessionDAO.removeAll(name);
    }

    @Override
    public void deleteSession(SignalProtocolAddress address) {
        sessionDAO.remove(address.getName(), address.getDeviceId());
    }

    @Override
    public synchronized List<Integer> getSubDeviceSessions(String str) {
        return sessionDAO.getSessionSubDevices(str);
    }

    @Override
    public List<SessionRecord> loadExistingSessions(List<SignalProtocolAddress> list) throws NoSessionException {

        // Results keep the order of the input list. An empty input gives an empty list, and the
        // first failing address stops the loop.
        List<SessionRecord> res = new ArrayList<>();
        for (SignalProtocolAddress spa : list) {
            try {
                // loadSession never returns null: a missing row gives a fresh record, so a missing
                // row is reported here as NoSessionException. A row whose bytes fail to parse
                // raises AssertionError, and that is reported the same way.
                if (!containsSession(spa)) {
                    throw new NoSessionException("No session for " + spa);
                }
                res.add(loadSession(spa));
            } catch (AssertionError e) {
                throw new NoSessionException("Invalid session for " + spa);
            }
        }

        return res;
    }

    @Override
    public synchronized SessionRecord loadSession(SignalProtocolAddress address) {
        try {
            SessionModel sessionM =
                sessionDAO.getSessionByLoginAndDeviceId(address.getName(), address.getDeviceId());
            // A missing row yields a new empty SessionRecord rather than null.
            if (sessionM != null) {
                return new SessionRecord(sessionM.session);
            } else {
                return new SessionRecord();
            }
        } catch (InvalidMessageException e) {
            // Bytes that fail to parse surface as an unchecked AssertionError, which
            // loadExistingSessions turns back into NoSessionException.
            throw new AssertionError(e);
        }
    }

    @Override
    public void storeSession(SignalProtocolAddress address, SessionRecord record) {
        // The record is serialized at this call, so later changes to the same record object are
        // kept only after another storeSession.
        sessionDAO.save(new SessionModel(address, record.serialize()));
    }

    public static class SessionModel {
        public SessionModel() {}

        public SessionModel(SignalProtocolAddress spa, byte[] session) {
            this.login = spa.getName();
            this.deviceId = spa.getDeviceId();
            this.session = session;
        }

        public String login;
        public int deviceId;
        public byte[] session;


        @Override
        public boolean equals(Object s) {
            if (s == null) {
                return false;
            }
            if(!(s instanceof SessionModel)) {
                return false;
            }
            SessionModel sess = (SessionModel) s;
            // Equality uses only login and device id and ignores the session bytes, so two models
            // for the same address compare equal whatever they hold.
            return login.equals(sess.login) && deviceId == sess.deviceId;
        }

        @Override
        public int hashCode() {
            // Consistent with equals: login "a" (hash 97) with device 1 gives 97 ^ 1 = 96.
            return login.hashCode() ^ deviceId;
        }

        @Override
        public String toString() {
            // For example, login "a" on device 1 prints "a:1".
            return login + ":" + deviceId;
        }
    }
}
