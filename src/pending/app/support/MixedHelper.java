package app.support;

import ai.myfamily.android.core.network.response.ResImageDownload;

import actionmode.ActionModeCallback;
import actionmode.ActionModeWrapper;
import actionmode.SupportActionMode;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.e0_2;
import androidx.room.RoomDatabase;
import androidx.room.SQLiteCopyOpenHelper;
import androidx.room.SharedSQLiteStatement;

import app.chat.ChatUtils;
import app.common.NotificationHelper;
import app.holder.TaggedHolder;
import app.util.StringUtils;

import collection.CompactMap;

import com.fasterxml.jackson.core.JsonGenerator;
import com.mapbox.android.telemetry.p_2;

import crypto.CryptoRequest;

import dao.DaoStatement;
import dao.InsertAdapter;

import databind.PropertyBase;
import databind.SerializerContext;
import databind.TypedProperty;
import databind.ValueSerializer;

import dispatch.DispatchRunnable;

import encryption.CipherAlgorithm;
import encryption.EncryptHandler;

import errors.CryptoException;

import introspect.AccessorMember;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

import json.JsonDefaults;

import menu.MenuItemWrapper;
import menu.MenuWrapper;
import menu.PopupMenuView;

import menuitem.CompatMenuItem;

import model.LoadState;

import org.json.JSONArray;
import org.json.JSONObject;

import parcel.ParcelUtils;

import pool.ObjectPool;

import provider.CryptoProvider;

import query.RawQuery;

import report.OperatingSystemInfo;

import repository.ImageRepository;

import serializers.MapValueSerializer;

import signing.SignAlgorithm;
import signing.SignHandler;

import sqlite.OpenHelper;
import sqlite.OpenHelperConfig;
import sqlite.OpenHelperFactory;
import sqlite.SqliteStatement;

import taskutil.TaskUtils;

import tasks.ChainedTask;
import tasks.Task;

import upload.UploadCallback;

/**
 * Each constructor fills the four Object fields with different types, and each method casts them
 * back to what its own constructor stored, so calling a method on an instance built by another
 * constructor fails with a ClassCastException or a null dereference.
 */
public final class MixedHelper implements UploadCallback, ActionModeCallback, OpenHelperFactory, EncryptHandler, SignHandler {
	
	public static MixedHelper instance;
	public Object source;
	public Object config;
	public Object buffer;
	public Object registry;
	
	/**
	 * The provider selects how the JCA lookup is done, the key signs or encrypts, the spec may be
	 * null, and the request carries the algorithm, the input and the output.
	 */
	public MixedHelper(CryptoProvider provider, Key key, CryptoRequest request, AlgorithmParameterSpec algorithmParameterSpec) {
		this.registry = provider;
		this.source = key;
		this.config = algorithmParameterSpec;
		this.buffer = request;
	}
	
	@Override
	public final EncryptHandler fromBytes(byte[] data) {
		// Stores the input on the request and returns this so the call can be chained.
		CryptoRequest request = (CryptoRequest) this.buffer;
		request.input = ChatUtils.cloneBytes(ChatUtils.cloneBytes(data));
		return this;
	}
	
	public MixedHelper(Object first, Object second, Object third) {
		this.source = first;
		this.config = second;
		this.buffer = third;
	}
	
	public MixedHelper(RoomDatabase database) {
		this.source = database;
		// buffer holds the keyed delete statement and registry holds the delete-all statement.
		this.config = new InsertAdapter(this, database, 4);
		this.buffer = new DaoStatement(this, database, 0);
		this.registry = new DaoStatement(this, database, 1);
	}
	
	@Override
	public final SignHandler from(String str) {
		byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
		CryptoRequest request = (CryptoRequest) this.buffer;
		request.input = ChatUtils.cloneBytes(ChatUtils.cloneBytes(bytes));
		return this;
	}
	
	public MixedHelper(PropertyBase property, AccessorMember accessor, ValueSerializer serializer) {
		this.config = accessor;
		this.source = property;
		this.buffer = serializer;
		// Otherwise registry stays null, and writeAnyGetter falls back to the plain serializer in
		// buffer.
		if (serializer instanceof MapValueSerializer) {
			this.registry = (MapValueSerializer) serializer;
		}
	}
	
	@Override
	public final SignHandler from(byte[] data) {
		CryptoRequest request = (CryptoRequest) this.buffer;
		request.input = ChatUtils.cloneBytes(ChatUtils.cloneBytes(data));
		return this;
	}
	
	public MixedHelper(int kind) {
		// Kinds 8 and 12 leave every field unset.
		switch (kind) {
			case 8 -> {
			}
			case 9 -> {
				source = new JSONObject();
				config = JsonDefaults.DEFAULT;
				buffer = new JSONArray();
				registry = new JSONObject();
			}
			case 12 -> {
			}
			default -> {
				source = new ObjectPool(10, 1);
				config = new CompactMap();
				buffer = new ArrayList<>();
				registry = new HashSet<>();
			}
		}
	}
	
	public MixedHelper(Executor executor) {
		// The chain starts from this task, so the first submission has a tail to continue from.
		this.config = TaskUtils.nullTask(null);
		this.buffer = new Object();
		this.registry = new ThreadLocal();
		this.source = executor;
		executor.execute(new DispatchRunnable(this, 19));
	}
	
	public MixedHelper(Context context, p_2 telemetryOptions) {
		// The long-lived parts get the application context rather than the possibly shorter-lived
		// context passed in.
		Context applicationContext = context.getApplicationContext();
		this.source = new CalendarInfo(applicationContext, telemetryOptions);
		this.config = new CompletionCoroutine(applicationContext, telemetryOptions);
		this.buffer = new PlaceCategory(applicationContext, telemetryOptions);
		this.registry = new UiRunnable(applicationContext, telemetryOptions);
	}
	
	public MixedHelper(ImageRepository imageRepository, e0_2 liveData, String path) {
		this.registry = imageRepository;
		this.source = liveData;
		this.config = path;
		// The fixed tag in buffer is the log tag used by onComplete and onFailure.
		this.buffer = "uploadFile";
	}
	
	public MixedHelper(Context context, ActionMode.Callback callback) {
		this.config = context;
		this.source = callback;
		this.buffer = new ArrayList();
		this.registry = new CompactMap();
	}
	
	/**
	 * The first call creates the instance; later calls ignore their arguments and return that same
	 * instance.
	 */
	public static synchronized MixedHelper getInstance(Context context, p_2 telemetryOptions) {
		MixedHelper result;
		synchronized (MixedHelper.class) {
			if (instance == null) {
				instance = new MixedHelper(context, telemetryOptions);
			}
			result = instance;
		}
		return result;
	}
	
	@Override
	public final boolean onActionItemClicked(SupportActionMode mode, MenuItem menuItem) {
		return ((ActionMode.Callback) this.source).onActionItemClicked(findOrCreateHelper(mode), new MenuItemWrapper((Context) this.config, (CompatMenuItem) menuItem));
	}
	
	@Override
	public final void onComplete() {
		NotificationHelper.log(3, (String) this.buffer, "onResponse: File saved");
		((e0_2) this.source).i(new ResImageDownload(LoadState.LOADING, 100, "", (String) this.config));
	}
	
	@Override
	public final boolean onCreateActionMode(SupportActionMode mode, PopupMenuView popupMenuView) {
		return ((ActionMode.Callback) this.source).onCreateActionMode(findOrCreateHelper(mode), getMenuFor(popupMenuView));
	}
	
	@Override
	public final OpenHelper create(OpenHelperConfig openHelperConfig) {
		// The delegate factory in registry builds the real helper, and Room's copy helper wraps it
		// to supply the database from the given name, file or callable.
		return new SQLiteCopyOpenHelper(openHelperConfig.context, (String) this.source, (File) this.config, (Callable) this.buffer, openHelperConfig.callback.version, ((OpenHelperFactory) this.registry).create(openHelperConfig));
	}
	
	@Override
	public final boolean onPrepareActionMode(SupportActionMode mode, PopupMenuView popupMenuView) {
		return ((ActionMode.Callback) this.source).onPrepareActionMode(findOrCreateHelper(mode), getMenuFor(popupMenuView));
	}
	
	@Override
	public final void onDestroyActionMode(SupportActionMode mode) {
		((ActionMode.Callback) this.source).onDestroyActionMode(findOrCreateHelper(mode));
	}
	
	public final OperatingSystemInfo build() {
		// All missing names are collected before throwing, so one exception lists them all;
		// missing version and jailbroken gives "Missing required properties: version jailbroken".
		String s = "";
		if (((Integer) this.source) == null) {
			s = s.concat(" platform");
		}
		if (((String) this.config) == null) {
			s = s.concat(" version");
		}
		if (((String) this.buffer) == null) {
			s = StringUtils.concatPair(s, " buildVersion");
		}
		if (((Boolean) this.registry) == null) {
			s = StringUtils.concatPair(s, " jailbroken");
		}
		if (!s.isEmpty()) {
			throw new IllegalStateException("Missing required properties:".concat(s));
		}
		return new OperatingSystemInfo((Integer) this.source, (String) this.config, (String) this.buffer, (Boolean) this.registry);
	}
	
	@Override
	public final void onFailure() {
		NotificationHelper.log(3, (String) this.buffer, "onResponse: File saved");
		((e0_2) this.source).i(new ResImageDownload(LoadState.FAIL_LOADING, 100, "", (String) this.config));
	}
	
	public final void deleteByKey(String str) {
		RoomDatabase database = (RoomDatabase) this.source;
		database.assertNotSuspendingTransaction();
		SqliteStatement statement = ((SharedSQLiteStatement) this.buffer).acquire();
		// A null key binds SQL NULL to the first placeholder.
		if (str == null) {
			statement.bindNull(1);
		} else {
			statement.bindString(1, str);
		}
		((RoomDatabase) this.source).beginTransaction();
		try {
			// The finally block ends the transaction and returns the statement to the shared pool
			// even if the delete throws.
			statement.executeUpdateDelete();
			((RoomDatabase) this.source).setTransactionSuccessful();
		} finally {
			((RoomDatabase) this.source).endTransaction();
			((SharedSQLiteStatement) this.buffer).release(statement);
		}
	}
	
	public final void deleteAll() {
		RoomDatabase database = (RoomDatabase) this.source;
		database.assertNotSuspendingTransaction();
		// Same acquire, transaction and release pattern as deleteByKey, using the statement held
		// in registry.
		SqliteStatement statement = ((SharedSQLiteStatement) this.registry).acquire();
		((RoomDatabase) this.source).beginTransaction();
		try {
			statement.executeUpdateDelete();
			((RoomDatabase) this.source).setTransactionSuccessful();
		} finally {
			((RoomDatabase) this.source).endTransaction();
			((SharedSQLiteStatement) this.registry).release(statement);
		}
	}
	
	// Depth-first topological visit; hashSet holds the nodes on the current path.
	public final void visitNode(Object obj, ArrayList arrayList, HashSet hashSet) {
		// A node already in the output list returns at once, so a dependency shared by several
		// nodes is emitted only once.
		if (!arrayList.contains(obj)) {
			if (!hashSet.contains(obj)) {
				hashSet.add(obj);
				// A node with no entry in the config map is treated as a leaf.
				ArrayList list = (ArrayList) ((CompactMap) this.config).getOrDefault(obj, null);
				if (list != null) {
					int size = list.size();
					int i = 0;
					while (i < size) {
						visitNode(list.get(i), arrayList, hashSet);
						i++;
					}
				}
				hashSet.remove(obj);
				// Dependencies are appended first, so each node lands after everything it depends
				// on: with A→[B] and B→[C], visiting A yields [C, B, A].
				arrayList.add(obj);
				return;
			}
			// Reached only when the node is still on the current path, as in A→B→A.
			throw new RuntimeException("This graph contains cyclic dependencies");
		}
	}
	
	public final ActionModeWrapper findOrCreateHelper(SupportActionMode mode) {
		// Lookup is by identity, so the same SupportActionMode maps to the same wrapper across the
		// create, prepare, click and destroy callbacks.
		int size = ((ArrayList) this.buffer).size();
		for (int i = 0; i < size; i++) {
			ActionModeWrapper candidate = (ActionModeWrapper) ((ArrayList) this.buffer).get(i);
			if (!(candidate == null || candidate.wrappedMode != mode)) {
				return candidate;
			}
		}
		ActionModeWrapper wrapper = new ActionModeWrapper((Context) this.config, mode);
		((ArrayList) this.buffer).add(wrapper);
		return wrapper;
	}
	
	public final void writeAnyGetter(Object obj, JsonGenerator generator, SerializerContext context) {
		Object value = ((AccessorMember) this.config).getValue(obj);
		// A null any-getter value writes nothing.
		if (value == null) {
			return;
		}
		if (value instanceof Map) {
			Object mapSerializer = this.registry;
			if (((MapValueSerializer) mapSerializer) != null) {
				((MapValueSerializer) mapSerializer).serializeFields((Map) value, generator, context);
				return;
			} else {
				((ValueSerializer) this.buffer).serialize(value, generator, context);
				return;
			}
		} else {
			// A value that is not a Map is reported as a bad definition instead of being written.
			context.reportBadDefinition(((TypedProperty) this.source).getType(), String.format("Value returned by 'any-getter' %s() not java.util.Map but %s", ((AccessorMember) this.config).getName(), value.getClass().getName()));
			throw null;
		}
	}
	
	@Override
	public final void onProgress(int i) {
		((e0_2) this.source).i(new ResImageDownload(LoadState.LOADING, i, "", (String) this.config));
	}
	
	public final Menu getMenuFor(PopupMenuView popupMenuView) {
		// One MenuWrapper is cached per PopupMenuView and reused on later calls.
		Menu menu = (Menu) ((CompactMap) this.registry).getOrDefault(popupMenuView, null);
		if (menu == null) {
			menu = new MenuWrapper((Context) this.config, popupMenuView);
			((CompactMap) this.registry).put(popupMenuView, menu);
		}
		return menu;
	}
	
	// Runs the callable after the current tail task; config always holds the new tail.
	public final ChainedTask submitCallable(Callable callable) {
		ChainedTask task;
		// Reading and replacing the tail under one lock on buffer keeps submissions chained in
		// call order; the returned task is the callable's own task, not the new tail.
		synchronized (this.buffer) {
			task = ((Task) this.config).continueWithTask((Executor) this.source, new RawQuery(25, this, callable));
			ChainedTask next = task.continueWithTask((Executor) this.source, new TaggedHolder(this, 3));
			this.config = next;
		}
		return task;
	}
	
	public final ChainedTask submitCallableAsync(Callable callable) {
		ChainedTask task;
		synchronized (this.buffer) {
			// Same chaining as submitCallable, but through continueWith.
			task = ((Task) this.config).continueWith((Executor) this.source, new RawQuery(25, this, callable));
			ChainedTask next = task.continueWithTask((Executor) this.source, new TaggedHolder(this, 3));
			this.config = next;
		}
		return task;
	}
	
	@Override
	public final byte[] sign() throws CryptoException {
		switch (((SignAlgorithm) ((CryptoRequest) this.buffer).algorithm)) {
			case HMAC_SHA256:
				try {
					String algorithm = ((SignAlgorithm) ((CryptoRequest) this.buffer).algorithm).getName();
					CryptoProvider provider = (CryptoProvider) this.registry;
					// For ANDROID_KEYSTORE no provider is named and the platform picks one; any
					// other provider is requested by name and throws NoSuchProviderException if it
					// is not installed.
					Mac instance = provider == CryptoProvider.ANDROID_KEYSTORE ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, provider.getProviderName());
					// HMAC takes the key as any Key type; only the signature branch requires a
					// PrivateKey.
					instance.init((Key) this.source);
					CryptoRequest request = (CryptoRequest) this.buffer;
					instance.update(ChatUtils.cloneBytes((byte[]) request.input));
					request.output = ChatUtils.cloneBytes(instance.doFinal());
				} catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchProviderException e) {
					StringBuilder message = ParcelUtils.newBuilder("Fail to sign : ");
					message.append(e.getMessage());
					throw new CryptoException(message.toString());
				}
				break;
			case ECDSA:
			case RSA_SHA256:
			case RSA_SHA256_PSS:
				try {
					String algorithm = ((SignAlgorithm) ((CryptoRequest) this.buffer).algorithm).getName();
					CryptoProvider provider = (CryptoProvider) this.registry;
					Signature instance2 = provider == CryptoProvider.ANDROID_KEYSTORE ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider.getProviderName());
					AlgorithmParameterSpec algorithmParameterSpec = (AlgorithmParameterSpec) this.config;
					// A null config leaves the algorithm's default parameters in place.
					if (algorithmParameterSpec != null) {
						instance2.setParameter(algorithmParameterSpec);
					}
					Key key = (Key) this.source;
					// Any other key type throws CryptoException before anything is signed, and
					// that exception passes straight through the catch below.
					if (key instanceof PrivateKey) {
						instance2.initSign((PrivateKey) key);
						CryptoRequest request = (CryptoRequest) this.buffer;
						instance2.update(ChatUtils.cloneBytes((byte[]) request.input));
						request.output = ChatUtils.cloneBytes(instance2.sign());
					} else {
						throw new CryptoException("sign key not private key");
					}
				} catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | SignatureException | NoSuchProviderException e) {
					StringBuilder message = ParcelUtils.newBuilder("Fail to sign : ");
					message.append(e.getMessage());
					throw new CryptoException(message.toString());
				}
				break;
			default:
				// Only HMAC_SHA256, ECDSA, RSA_SHA256 and RSA_SHA256_PSS are handled; any other
				// algorithm throws.
				StringBuilder message = ParcelUtils.newBuilder("unsupported sign alg : ");
				message.append(((SignAlgorithm) ((CryptoRequest) this.buffer).algorithm).getName());
				throw new CryptoException(message.toString());
		}
		return ChatUtils.cloneBytes((byte[]) ((CryptoRequest) this.buffer).output);
	}
	
	@Override
	public final byte[] to() throws CryptoException {
		try {
			String transformation = ((CipherAlgorithm) ((CryptoRequest) this.buffer).algorithm).getTransformation();
			CryptoProvider provider = (CryptoProvider) this.registry;
			Cipher instance = provider == CryptoProvider.ANDROID_KEYSTORE ? Cipher.getInstance(transformation) : Cipher.getInstance(transformation, provider.getProviderName());
			// Mode 1 is Cipher.ENCRYPT_MODE.
			instance.init(1, (Key) this.source, (AlgorithmParameterSpec) this.config);
			CryptoRequest request = (CryptoRequest) this.buffer;
			// The result is stored on the request and then returned from its output field.
			request.output = ChatUtils.cloneBytes(instance.doFinal(request.inputBytes()));
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException | NoSuchProviderException e) {
			StringBuilder message = ParcelUtils.newBuilder("Fail to encrypt: ");
			message.append(e.getMessage());
			throw new CryptoException(message.toString());
		}
		return ChatUtils.cloneBytes((byte[]) ((CryptoRequest) this.buffer).output);
	}
}
