package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.db.converters.MembersConverter;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.model.PromoPlace;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the `places` and `promo_place` tables. Each write runs in its own transaction; the
 * two notification lists of a place are stored as JSON text through MembersConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlacesDAO_Impl implements PlacesDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Place> __insertionAdapterOfPlace;

  private final EntityInsertionAdapter<PromoPlace> __insertionAdapterOfPromoPlace;

  private final EntityDeletionOrUpdateAdapter<Place> __deletionAdapterOfPlace;

  private final EntityDeletionOrUpdateAdapter<PromoPlace> __deletionAdapterOfPromoPlace;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlacesByGroupId;

  public PlacesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlace = new EntityInsertionAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        // A place whose id is still 0 gets NULL, so SQLite assigns the next id. A stored place
        // (or another one at exactly the same lat and lng) is replaced as a whole.
        return "INSERT OR REPLACE INTO `places` (`id`,`placeId`,`author`,`lat`,`lng`,`logo`,`avatar`,`distance`,`name`,`groupId`,`address`,`isPublic`,`inThisPlace`,`arriveNotification`,`leftNotification`,`privateKey`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Place entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getPlaceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPlaceId());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAuthor());
        }
        statement.bindDouble(4, entity.getLat());
        statement.bindDouble(5, entity.getLng());
        statement.bindLong(6, entity.getLogo());
        if (entity.getAvatar() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAvatar());
        }
        statement.bindLong(8, entity.getDistance());
        if (entity.getName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getName());
        }
        if (entity.getGroupId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getGroupId());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAddress());
        }
        final int _tmp_0 = entity.isPublic() ? 1 : 0;
        statement.bindLong(12, _tmp_0);
        final int _tmp_1 = entity.isInThisPlace() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        final String _tmp_2 = MembersConverter.toString(entity.getArriveNotification());
        if (_tmp_2 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_2);
        }
        final String _tmp_3 = MembersConverter.toString(entity.getLeftNotification());
        if (_tmp_3 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_3);
        }
        if (entity.getPrivateKey() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getPrivateKey());
        }
      }
    };
    this.__insertionAdapterOfPromoPlace = new EntityInsertionAdapter<PromoPlace>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `promo_place` (`promoId`,`name`,`nameRu`,`address`,`addressRu`,`timeWork`,`timeWorkRu`,`link`,`discount`,`lat`,`lng`,`logo`,`phone`,`qrcode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PromoPlace entity) {
        if (entity.getPromoId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPromoId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getNameRu() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNameRu());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAddress());
        }
        if (entity.getAddressRu() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAddressRu());
        }
        if (entity.getTimeWork() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTimeWork());
        }
        if (entity.getTimeWorkRu() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTimeWorkRu());
        }
        if (entity.getLink() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLink());
        }
        statement.bindLong(9, entity.getDiscount());
        statement.bindDouble(10, entity.getLat());
        statement.bindDouble(11, entity.getLng());
        if (entity.getLogo() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLogo());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPhone());
        }
        if (entity.getQrcode() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getQrcode());
        }
      }
    };
    this.__deletionAdapterOfPlace = new EntityDeletionOrUpdateAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `places` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Place entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__deletionAdapterOfPromoPlace = new EntityDeletionOrUpdateAdapter<PromoPlace>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `promo_place` WHERE `promoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PromoPlace entity) {
        if (entity.getPromoId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPromoId());
        }
      }
    };
    this.__preparedStmtOfDeletePlacesByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM places WHERE groupId = ? COLLATE NOCASE";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Place> loadAllPlaces(final String groupId) {
    final String _sql = "SELECT * FROM places WHERE groupId = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (groupId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final int _cursorIndexOfInThisPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "inThisPlace");
      final int _cursorIndexOfArriveNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveNotification");
      final int _cursorIndexOfLeftNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "leftNotification");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPlaceId = _cursor.isNull(_cursorIndexOfPlaceId) ? null : _cursor.getString(_cursorIndexOfPlaceId);
        _item.setPlaceId(_tmpPlaceId);
        final String _tmpAuthor = _cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor);
        _item.setAuthor(_tmpAuthor);
        final double _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final int _tmpLogo = _cursor.getInt(_cursorIndexOfLogo);
        _item.setLogo(_tmpLogo);
        final String _tmpAvatar = _cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final int _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpGroupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpAddress = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final boolean _tmpIsPublic = _cursor.getInt(_cursorIndexOfIsPublic) != 0;
        _item.setPublic(_tmpIsPublic);
        final boolean _tmpInThisPlace = _cursor.getInt(_cursorIndexOfInThisPlace) != 0;
        _item.setInThisPlace(_tmpInThisPlace);
        final List<String> _tmpArriveNotification = MembersConverter.fromString(_cursor.isNull(_cursorIndexOfArriveNotification) ? null : _cursor.getString(_cursorIndexOfArriveNotification));
        _item.setArriveNotification(_tmpArriveNotification);
        final List<String> _tmpLeftNotification = MembersConverter.fromString(_cursor.isNull(_cursorIndexOfLeftNotification) ? null : _cursor.getString(_cursorIndexOfLeftNotification));
        _item.setLeftNotification(_tmpLeftNotification);
        final String _tmpPrivateKey = _cursor.isNull(_cursorIndexOfPrivateKey) ? null : _cursor.getString(_cursorIndexOfPrivateKey);
        _item.setPrivateKey(_tmpPrivateKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PromoPlace> loadAllPromoPlaces() {
    final String _sql = "SELECT * FROM promo_place";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfPromoId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameRu = CursorUtil.getColumnIndexOrThrow(_cursor, "nameRu");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddressRu = CursorUtil.getColumnIndexOrThrow(_cursor, "addressRu");
      final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "timeWork");
      final int _cursorIndexOfTimeWorkRu = CursorUtil.getColumnIndexOrThrow(_cursor, "timeWorkRu");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfQrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrcode");
      final List<PromoPlace> _result = new ArrayList<PromoPlace>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PromoPlace _item;
        final String _tmpPromoId = _cursor.isNull(_cursorIndexOfPromoId) ? null : _cursor.getString(_cursorIndexOfPromoId);
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        final String _tmpNameRu = _cursor.isNull(_cursorIndexOfNameRu) ? null : _cursor.getString(_cursorIndexOfNameRu);
        final String _tmpAddress = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
        final String _tmpAddressRu = _cursor.isNull(_cursorIndexOfAddressRu) ? null : _cursor.getString(_cursorIndexOfAddressRu);
        final String _tmpTimeWork = _cursor.isNull(_cursorIndexOfTimeWork) ? null : _cursor.getString(_cursorIndexOfTimeWork);
        final String _tmpTimeWorkRu = _cursor.isNull(_cursorIndexOfTimeWorkRu) ? null : _cursor.getString(_cursorIndexOfTimeWorkRu);
        final String _tmpLink = _cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink);
        final int _tmpDiscount = _cursor.getInt(_cursorIndexOfDiscount);
        final double _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final String _tmpLogo = _cursor.isNull(_cursorIndexOfLogo) ? null : _cursor.getString(_cursorIndexOfLogo);
        final String _tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
        final String _tmpQrcode = _cursor.isNull(_cursorIndexOfQrcode) ? null : _cursor.getString(_cursorIndexOfQrcode);
        _item = new PromoPlace(_tmpPromoId,_tmpName,_tmpNameRu,_tmpAddress,_tmpAddressRu,_tmpTimeWork,_tmpTimeWorkRu,_tmpLink,_tmpDiscount,_tmpLat,_tmpLng,_tmpLogo,_tmpPhone,_tmpQrcode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Place getPlaceById(final long placeId) {
    final String _sql = "SELECT * FROM places WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, placeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final int _cursorIndexOfInThisPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "inThisPlace");
      final int _cursorIndexOfArriveNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveNotification");
      final int _cursorIndexOfLeftNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "leftNotification");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      final Place _result;
      if(_cursor.moveToFirst()) {
        _result = new Place();
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPlaceId = _cursor.isNull(_cursorIndexOfPlaceId) ? null : _cursor.getString(_cursorIndexOfPlaceId);
        _result.setPlaceId(_tmpPlaceId);
        final String _tmpAuthor = _cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor);
        _result.setAuthor(_tmpAuthor);
        final double _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final double _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final int _tmpLogo = _cursor.getInt(_cursorIndexOfLogo);
        _result.setLogo(_tmpLogo);
        final String _tmpAvatar = _cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final int _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpGroupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpAddress = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final boolean _tmpIsPublic = _cursor.getInt(_cursorIndexOfIsPublic) != 0;
        _result.setPublic(_tmpIsPublic);
        final boolean _tmpInThisPlace = _cursor.getInt(_cursorIndexOfInThisPlace) != 0;
        _result.setInThisPlace(_tmpInThisPlace);
        final List<String> _tmpArriveNotification = MembersConverter.fromString(_cursor.isNull(_cursorIndexOfArriveNotification) ? null : _cursor.getString(_cursorIndexOfArriveNotification));
        _result.setArriveNotification(_tmpArriveNotification);
        final List<String> _tmpLeftNotification = MembersConverter.fromString(_cursor.isNull(_cursorIndexOfLeftNotification) ? null : _cursor.getString(_cursorIndexOfLeftNotification));
        _result.setLeftNotification(_tmpLeftNotification);
        final String _tmpPrivateKey = _cursor.isNull(_cursorIndexOfPrivateKey) ? null : _cursor.getString(_cursorIndexOfPrivateKey);
        _result.setPrivateKey(_tmpPrivateKey);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getUsedFileUrls() {
    // One entry per place, null for a place without an avatar.
    final String _sql = "SELECT avatar FROM places";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Place>> loadAllPlacesLiveData(final String groupId) {
    final String _sql = "SELECT * FROM places WHERE groupId = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (groupId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, groupId);
    }
    // The query re-runs after each write to places while the LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"places"}, new Callable<List<Place>>() {
      @Override
      public List<Place> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          final int _cursorIndexOfInThisPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "inThisPlace");
          final int _cursorIndexOfArriveNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveNotification");
          final int _cursorIndexOfLeftNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "leftNotification");
          final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
          final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Place _item;
            _item = new Place();
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpPlaceId = _cursor.isNull(_cursorIndexOfPlaceId) ? null : _cursor.getString(_cursorIndexOfPlaceId);
            _item.setPlaceId(_tmpPlaceId);
            final String _tmpAuthor = _cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor);
            _item.setAuthor(_tmpAuthor);
            final double _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _item.setLat(_tmpLat);
            final double _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _item.setLng(_tmpLng);
            final int _tmpLogo = _cursor.getInt(_cursorIndexOfLogo);
            _item.setLogo(_tmpLogo);
            final String _tmpAvatar = _cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final int _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _item.setDistance(_tmpDistance);
            final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpGroupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final String _tmpAddress = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final boolean _tmpIsPublic = _cursor.getInt(_cursorIndexOfIsPublic) != 0;
            _item.setPublic(_tmpIsPublic);
            final boolean _tmpInThisPlace = _cursor.getInt(_cursorIndexOfInThisPlace) != 0;
            _item.setInThisPlace(_tmpInThisPlace);
            final List<String> _tmpArriveNotification = MembersConverter.fromString(_cursor.isNull(_cursorIndexOfArriveNotification) ? null : _cursor.getString(_cursorIndexOfArriveNotification));
            _item.setArriveNotification(_tmpArriveNotification);
            final List<String> _tmpLeftNotification = MembersConverter.fromString(_cursor.isNull(_cursorIndexOfLeftNotification) ? null : _cursor.getString(_cursorIndexOfLeftNotification));
            _item.setLeftNotification(_tmpLeftNotification);
            final String _tmpPrivateKey = _cursor.isNull(_cursorIndexOfPrivateKey) ? null : _cursor.getString(_cursorIndexOfPrivateKey);
            _item.setPrivateKey(_tmpPrivateKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public PromoPlace getPromoPlace(final String promoId) {
    final String _sql = "SELECT * FROM promo_place WHERE promoId = ? COLLATE NOCASE LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (promoId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, promoId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfPromoId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameRu = CursorUtil.getColumnIndexOrThrow(_cursor, "nameRu");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddressRu = CursorUtil.getColumnIndexOrThrow(_cursor, "addressRu");
      final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "timeWork");
      final int _cursorIndexOfTimeWorkRu = CursorUtil.getColumnIndexOrThrow(_cursor, "timeWorkRu");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfQrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrcode");
      final PromoPlace _result;
      if(_cursor.moveToFirst()) {
        final String _tmpPromoId = _cursor.isNull(_cursorIndexOfPromoId) ? null : _cursor.getString(_cursorIndexOfPromoId);
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        final String _tmpNameRu = _cursor.isNull(_cursorIndexOfNameRu) ? null : _cursor.getString(_cursorIndexOfNameRu);
        final String _tmpAddress = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
        final String _tmpAddressRu = _cursor.isNull(_cursorIndexOfAddressRu) ? null : _cursor.getString(_cursorIndexOfAddressRu);
        final String _tmpTimeWork = _cursor.isNull(_cursorIndexOfTimeWork) ? null : _cursor.getString(_cursorIndexOfTimeWork);
        final String _tmpTimeWorkRu = _cursor.isNull(_cursorIndexOfTimeWorkRu) ? null : _cursor.getString(_cursorIndexOfTimeWorkRu);
        final String _tmpLink = _cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink);
        final int _tmpDiscount = _cursor.getInt(_cursorIndexOfDiscount);
        final double _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final String _tmpLogo = _cursor.isNull(_cursorIndexOfLogo) ? null : _cursor.getString(_cursorIndexOfLogo);
        final String _tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
        final String _tmpQrcode = _cursor.isNull(_cursorIndexOfQrcode) ? null : _cursor.getString(_cursorIndexOfQrcode);
        _result = new PromoPlace(_tmpPromoId,_tmpName,_tmpNameRu,_tmpAddress,_tmpAddressRu,_tmpTimeWork,_tmpTimeWorkRu,_tmpLink,_tmpDiscount,_tmpLat,_tmpLng,_tmpLogo,_tmpPhone,_tmpQrcode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Place loadPlaceById(final String placeId) {
    final String _sql = "SELECT * FROM places WHERE placeId = ? COLLATE NOCASE LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (placeId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, placeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final int _cursorIndexOfInThisPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "inThisPlace");
      final int _cursorIndexOfArriveNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveNotification");
      final int _cursorIndexOfLeftNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "leftNotification");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      final Place _result;
      if(_cursor.moveToFirst()) {
        _result = new Place();
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPlaceId = _cursor.isNull(_cursorIndexOfPlaceId) ? null : _cursor.getString(_cursorIndexOfPlaceId);
        _result.setPlaceId(_tmpPlaceId);
        final String _tmpAuthor = _cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor);
        _result.setAuthor(_tmpAuthor);
        final double _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final double _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final int _tmpLogo = _cursor.getInt(_cursorIndexOfLogo);
        _result.setLogo(_tmpLogo);
        final String _tmpAvatar = _cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final int _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpGroupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpAddress = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final boolean _tmpIsPublic = _cursor.getInt(_cursorIndexOfIsPublic) != 0;
        _result.setPublic(_tmpIsPublic);
        final boolean _tmpInThisPlace = _cursor.getInt(_cursorIndexOfInThisPlace) != 0;
        _result.setInThisPlace(_tmpInThisPlace);
        final List<String> _tmpArriveNotification = MembersConverter.fromString(_cursor.isNull(_cursorIndexOfArriveNotification) ? null : _cursor.getString(_cursorIndexOfArriveNotification));
        _result.setArriveNotification(_tmpArriveNotification);
        final List<String> _tmpLeftNotification = MembersConverter.fromString(_cursor.isNull(_cursorIndexOfLeftNotification) ? null : _cursor.getString(_cursorIndexOfLeftNotification));
        _result.setLeftNotification(_tmpLeftNotification);
        final String _tmpPrivateKey = _cursor.isNull(_cursorIndexOfPrivateKey) ? null : _cursor.getString(_cursorIndexOfPrivateKey);
        _result.setPrivateKey(_tmpPrivateKey);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Place> loadPlacesForCompare() {
    // Every stored place, across all groups.
    final String _sql = "SELECT * FROM places";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
      final int _cursorIndexOfInThisPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "inThisPlace");
      final int _cursorIndexOfArriveNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveNotification");
      final int _cursorIndexOfLeftNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "leftNotification");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPlaceId = _cursor.isNull(_cursorIndexOfPlaceId) ? null : _cursor.getString(_cursorIndexOfPlaceId);
        _item.setPlaceId(_tmpPlaceId);
        final String _tmpAuthor = _cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor);
        _item.setAuthor(_tmpAuthor);
        final double _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final int _tmpLogo = _cursor.getInt(_cursorIndexOfLogo);
        _item.setLogo(_tmpLogo);
        final String _tmpAvatar = _cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final int _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpGroupId = _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpAddress = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final boolean _tmpIsPublic = _cursor.getInt(_cursorIndexOfIsPublic) != 0;
        _item.setPublic(_tmpIsPublic);
        final boolean _tmpInThisPlace = _cursor.getInt(_cursorIndexOfInThisPlace) != 0;
        _item.setInThisPlace(_tmpInThisPlace);
        final List<String> _tmpArriveNotification = MembersConverter.fromString(_cursor.isNull(_cursorIndexOfArriveNotification) ? null : _cursor.getString(_cursorIndexOfArriveNotification));
        _item.setArriveNotification(_tmpArriveNotification);
        final List<String> _tmpLeftNotification = MembersConverter.fromString(_cursor.isNull(_cursorIndexOfLeftNotification) ? null : _cursor.getString(_cursorIndexOfLeftNotification));
        _item.setLeftNotification(_tmpLeftNotification);
        final String _tmpPrivateKey = _cursor.isNull(_cursorIndexOfPrivateKey) ? null : _cursor.getString(_cursorIndexOfPrivateKey);
        _item.setPrivateKey(_tmpPrivateKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long savePromoPlace(final PromoPlace promoPlace) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPromoPlace.insertAndReturnId(promoPlace);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long savePlace(final Place place) {
    // Returns the row id the place is stored under, which getPlaceById reads back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPlace.insertAndReturnId(place);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePlacesByGroupId(final String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlacesByGroupId.acquire();
    int _argIndex = 1;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePlacesByGroupId.release(_stmt);
    }
  }

  @Override
  public void deletePlace(final Place place) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPlace.handle(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePromoPlace(final PromoPlace promoPlace) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPromoPlace.handle(promoPlace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
