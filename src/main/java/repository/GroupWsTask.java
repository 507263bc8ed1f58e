/*
 * Handles one socket message for the group repository on a worker thread, with the integer type
 * choosing the handler. Type 0 applies a join response: it decrypts the pairwise-encrypted
 * payload, merges the sender and the group, stores the received places and selects the group. Type
 * 4 is the other side: it admits the requesting member, answers with an encrypted join response
 * carrying a sender-key distribution message, then broadcasts a group sync and requeues the
 * group's places. Types 1, 2, 3 and 5 handle a panic info message, a task sync, a panic signal and
 * a group sync, and any other type processes a member leaving. Each branch that completes advances
 * the session sequence through updateSeq or updateGroupSeq.
 */
package repository;

import ai.myfamily.android.App;
import ai.myfamily.android.core.crypto.SignalGroupSession;
import ai.myfamily.android.core.crypto.SignalSession;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.core.network.ws.model.WsBase;
import ai.myfamily.android.core.network.ws.model.WsJoinReq;
import ai.myfamily.android.core.network.ws.model.WsJoinRes;
import ai.myfamily.android.core.network.ws.model.WsPanicSignal;
import ai.myfamily.android.core.network.ws.model.WsPayload;
import ai.myfamily.android.core.network.ws.model.WsSyncGroup;
import ai.myfamily.android.core.network.ws.model.WsSyncTasks;
import ai.myfamily.android.core.network.ws.model.WsUser;
import ai.myfamily.android.core.services.AlarmService;

import android.content.Intent;
import android.util.Log;

import app.common.NotificationHelper;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import model.SocketMessageType;

import org.signal.libsignal.protocol.UntrustedIdentityException;
import org.signal.libsignal.protocol.message.CiphertextMessage;

public final class GroupWsTask implements Runnable {
	public final int type;
	public final GroupRepository repo;
	/**
	 * Its getWsPayload() result is cast to WsPayload in every branch.
	 */
	public final WsBase message;

	/**
	 * taskType selects the branch in run(). The message must carry a WsPayload.
	 */
	public GroupWsTask(GroupRepository repository, WsBase wsBase, int taskType) {
		type=taskType;
		repo=repository;
		message=wsBase;
	}

	@Override
	public final void run() {
		WsJoinRes joinRes = null;
		Group group = null;
		User sender;
		switch (type) {
			case 0: {
				NotificationHelper.log(Log.DEBUG, "GroupRepo", "onResJoin: ");
				WsPayload payload = (WsPayload) this.message.getWsPayload();
				// The sender must already be a known user. Otherwise the message is only logged
				// and dropped.
				sender = this.repo.userRepository.getUser(payload.getSender());
				if (sender == null) {
					NotificationHelper.log(Log.DEBUG, "GroupRepo", "onResJoin: sender is null");
				} else {
					try {
						// Join messages use the pairwise decryptMessage, unlike types 2, 3 and 5,
						// which use decryptGroupMessage with the group.
						joinRes = this.repo.dependencies.decryptMessage(WsJoinRes.class, sender, payload.getEncryptedData());
					} catch (UntrustedIdentityException e) {
						NotificationHelper.logWarning("GroupRepo", e);
						// The sender's identity changed: reload its keys and try once more
						sender = this.repo.userRepository.fetchPreKeysBundle(payload.getSender());
						if (sender == null) {
							NotificationHelper.log(Log.DEBUG, "GroupRepo", "onResJoin: error while get preKeyBundle");
							return;
						}
						try {
							joinRes = this.repo.dependencies.decryptMessage(WsJoinRes.class, sender, payload.getEncryptedData());
						} catch (UntrustedIdentityException e1) {
							// A second identity failure leaves joinRes null, and the null check
							// below logs it.
							NotificationHelper.logWarning("GroupRepo", e1);
						}
					}
					if (joinRes == null) {
						NotificationHelper.log(Log.DEBUG, "GroupRepo", "onResJoin: wsJoinReq is null");
					} else if (joinRes.getWsSyncGroup().getGroupId() == null) {
						NotificationHelper.log(Log.DEBUG, "GroupRepo", "onResJoin: wsJoinRes.getWsSyncGroup().getGroupId() is null");
					} else {
						Group joinedGroup = this.repo.getGroupById(joinRes.getWsSyncGroup().getGroupId());
						if (joinedGroup == null) {
							NotificationHelper.log(Log.DEBUG, "GroupRepo", "onResJoin: group is null");
						} else {
							// The sender record is refreshed from the embedded WsUser at the
							// payload timestamp, and the received SKDM is stored under the group
							// id before the user is saved.
							User updatedSender = sender.updateFromWsUser(joinRes.getWsUser(), payload.getTs());
							updatedSender.addSKDM(joinedGroup.getGroupId(), joinRes.getSkdm());
							this.repo.userRepository.userDao.save(updatedSender);
							Group updatedGroup = joinedGroup.updateFromWS(joinRes.getWsSyncGroup(), payload.getTs(), this.repo.session.getLogin());
							this.repo.saveGroup(updatedGroup);
							this.repo.updateGroup(updatedGroup);
							if (joinRes.getPlaces() != null && !joinRes.getPlaces().isEmpty()) {
								for (Place place : joinRes.getPlaces()) {
									// Each received place gets arrival and leave notifications for
									// all current members and is marked as not currently occupied
									// before it is saved.
									place.setArriveNotification(updatedGroup.getMembers());
									place.setLeftNotification(updatedGroup.getMembers());
									place.setInThisPlace(false);
									this.repo.placeRepository.savePlace(place);
								}
							}
							// joinCompleted is set before selectGroup, so code reacting to the
							// selection sees the join as finished.
							this.repo.joinCompleted = true;
							this.repo.selectGroup(updatedGroup.getGroupId());
							this.repo.session.updateSeq(payload);
						}
					}
				}
				break;
			}
			case 1: {
				WsPayload payload = (WsPayload) this.message.getWsPayload();
				sender = this.repo.userRepository.getUser(payload.getSender());
				if (sender != null) {
					// Panic info payloads are not decrypted: their bytes are read as UTF-8 JSON
					// holding the bare group id string.
					String groupId = this.repo.dependencies.gson.fromJson(
							new String(payload.getEncryptedData(), StandardCharsets.UTF_8), String.class);
					if (groupId != null) {
						group = this.repo.getGroupById(groupId);
					}
					if (group != null) {
						long ts = payload.getTs();
						// The info message is dated at the payload timestamp rather than the time
						// of receipt, then saved and posted to the chat live data observers.
						ChatMessage panicMessage = ChatMessage.getInfoChatMessageResPanicSignal(sender, group.getGroupId());
						panicMessage.setCreatedAt(new Date(ts));
						this.repo.chatRepository.saveMessage(panicMessage);
						this.repo.chatRepository.liveData.postValue(panicMessage);
						this.repo.session.updateSeq(payload);
					}
				}
				break;
			}
			case 2: {
				WsPayload payload = (WsPayload) this.message.getWsPayload();
				sender = this.repo.userRepository.getUser(payload.getSender());
				if (sender != null) {
					if (payload.getGroupId() != null) {
						// The sync branches read the group straight from groupDao, while the join
						// branches go through repo.getGroupById.
						group = this.repo.groupDao.getGroupById(payload.getGroupId());
					}
					if (group != null) {
						WsSyncTasks tasks = this.repo.dependencies.decryptGroupMessage(WsSyncTasks.class, sender, group, payload.getEncryptedData());
						// A null decrypt result skips the update, and the sequence is left
						// unchanged.
						if (tasks != null) {
							Group updatedGroup = group.updateTasksFromWS(tasks);
							this.repo.updateGroupSeq(payload, updatedGroup);
							this.repo.saveGroup(updatedGroup);
							this.repo.publishSelectedGroup();
							// After the tasks are stored, task notifications are rescheduled
							// across all groups.
							com.mapbox.android.telemetry.AlarmAndMailUtils.scheduleTaskNotification(App.instance, this.repo.getAllGroups());
						}
					}
				}
				break;
			}
			case 3: {
				WsPayload payload = (WsPayload) this.message.getWsPayload();
				sender = this.repo.userRepository.getUser(payload.getSender());
				if (sender != null) {
					if (payload.getGroupId() != null) {
						group = this.repo.groupDao.getGroupById(payload.getGroupId());
					}
					if (group != null) {
						// The sequence advances before decryption here, so a signal that fails to
						// decrypt is still consumed.
						this.repo.updateGroupSeq(payload, group);
						WsPanicSignal signal = this.repo.dependencies.decryptGroupMessage(WsPanicSignal.class, sender, group, payload.getEncryptedData());
						if (signal != null) {
							// Only signals younger than an hour start the alarm
							if (System.currentTimeMillis() - payload.getTs() < 3600000L && group.isReceivePanicSignal()) {
								try {
									Intent intent = new Intent(App.instance, AlarmService.class);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent.putExtra("intent_panic_state", "PANIC_STATE_ANOTHER");
									intent.putExtra("intent_group_id", signal.groupId);
									intent.putExtra("intent_user_name", signal.authorName);
									intent.putExtra("intent_user_login", signal.author);
									intent.setAction("ai.myfamily.android.action.PANIC_SIGNAL_ACTION");
									App.instance.startService(intent);
								} catch (Exception e) {
									NotificationHelper.logWarning("GroupRepo", e);
								}
							}
							this.repo.saveGroup(group);
						}
					}
				}
				break;
			}
			case 4: {
				NotificationHelper.log(Log.DEBUG, "GroupRepo", "onReqJoin: ");
				WsPayload payload = (WsPayload) this.message.getWsPayload();
				sender = this.repo.userRepository.getUser(payload.getSender());
				if (sender == null) {
					NotificationHelper.log(Log.DEBUG, "GroupRepo", "onReqJoin: sender is null");
				} else {
					WsJoinReq joinReq;
					try {
						joinReq = this.repo.dependencies.decryptMessage(WsJoinReq.class, sender, payload.getEncryptedData());
					} catch (UntrustedIdentityException e) {
						NotificationHelper.log(Log.DEBUG, "GroupRepo", "onReqJoin: error while decrypt wsJoinReq");
						NotificationHelper.logWarning("GroupRepo", e);
						// The sender's identity changed: reload its keys and try once more
						sender = this.repo.userRepository.fetchPreKeysBundle(payload.getSender());
						if (sender == null) {
							NotificationHelper.log(Log.DEBUG, "GroupRepo", "onReqJoin: error while get preKeyBundle");
							return;
						}
						try {
							NotificationHelper.log(Log.DEBUG, "GroupRepo", "onReqJoin: trying decrypt again");
							joinReq = this.repo.dependencies.decryptMessage(WsJoinReq.class, sender, payload.getEncryptedData());
						} catch (UntrustedIdentityException e1) {
							NotificationHelper.log(Log.DEBUG, "GroupRepo", "onReqJoin: decrypt failed");
							NotificationHelper.logWarning("GroupRepo", e1);
							joinReq = null;
						}
					}
					if (joinReq == null) {
						NotificationHelper.log(Log.DEBUG, "GroupRepo", "onReqJoin: wsJoinReq is null");
					} else {
						// The user block is read from getWsUser, with getWs_user as the fallback.
						WsUser wsUser = joinReq.getWsUser();
						if (wsUser == null) {
							wsUser = joinReq.getWs_user();
						}
						User member = sender.updateFromWsUser(wsUser, payload.getTs());
						// The SKDM is stored and the member saved before the group id is checked,
						// so it is kept even when the group turns out to be unknown.
						member.addSKDM(joinReq.getGroupId(), joinReq.getSkdm());
						this.repo.userRepository.userDao.save(member);
						if (joinReq.getGroupId() == null) {
							NotificationHelper.log(Log.DEBUG, "GroupRepo", "onReqJoin: wsJoinReq.getGroupId() is null");
						} else {
							Group joinedGroup = this.repo.getGroupById(joinReq.getGroupId());
							if (joinedGroup == null) {
								NotificationHelper.log(Log.DEBUG, "GroupRepo", "onReqJoin: group is null. GroupId: " + joinReq.getGroupId());
							} else {
								// Membership is checked before addMember, so the new-member chat
								// message appears only on a login's first join, while a repeated
								// request still gets a full response.
								boolean isNewMember = !joinedGroup.getMembers().contains(member.getLogin());
								NotificationHelper.log(Log.DEBUG, "GroupRepo", "onReqJoin: add member to group");
								joinedGroup.addMember(wsUser.getLogin());
								if (joinReq.getParent() != null) {
									// A parent given in the request is recorded against the new
									// member's login in the group's parent devices map.
									joinedGroup.getParentDevicesMap().put(wsUser.getLogin(), joinReq.getParent());
								}
								this.repo.saveGroup(joinedGroup);
								this.repo.publishSelectedGroup();
								if (isNewMember) {
									long ts = payload.getTs();
									ChatMessage newMemberMessage = ChatMessage.getInfoChatMessageNewMember(member, joinedGroup.getGroupId());
									newMemberMessage.setCreatedAt(new Date(ts));
									this.repo.chatRepository.saveMessage(newMemberMessage);
									this.repo.chatRepository.liveData.postValue(newMemberMessage);
								}
								String login = this.repo.session.getLogin();
								// The second save follows setting updatedTime to now, just before
								// the response is built from this group.
								joinedGroup.setUpdatedTime(new Date());
								this.repo.saveGroup(joinedGroup);
								WsJoinRes response = new WsJoinRes(joinedGroup, this.repo.session.getMaster(), login);
								// The response carries a fresh sender-key distribution message for
								// the local user's group session. The joiner stores it the way
								// type 0 does above.
								response.setSkdm(new SignalGroupSession(this.repo.dependencies.signalStore, joinedGroup, login).createSKDM().serialize());
								String json = this.repo.dependencies.gson.toJson(response);
								CiphertextMessage encrypted = SignalSession.Encrypt(this.repo.dependencies.signalStore, member, json);
								// If pairwise encryption returns null, no RES_JOIN is sent, but
								// the group sync, the place requeue and the sequence update still
								// happen.
								if (encrypted != null) {
									WsPayload responsePayload = new WsPayload();
									responsePayload.setRecipient(member.getLogin());
									responsePayload.setSender(login);
									responsePayload.setGroupId(joinedGroup.getGroupId());
									responsePayload.setEncryptedData(encrypted.serialize());
									this.repo.dependencies.socketClient.sendMessage(responsePayload, SocketMessageType.RES_JOIN, null);
								}
								this.repo.sendGroupSync(joinedGroup);
								String groupId = joinedGroup.getGroupId();
								// Every stored place of the group is queued as a PlaceTask with
								// mode 0 on the place repository's executor, with each submission
								// synchronized on that repository.
								for (Place place : this.repo.placeRepository.placesDao.loadAllPlaces(groupId)) {
									synchronized (this.repo.placeRepository) {
										this.repo.placeRepository.executor.execute(new PlaceTask(this.repo.placeRepository, place, 0));
									}
								}
								this.repo.session.updateSeq(payload);
							}
						}
					}
				}
				break;
			}
			case 5: {
				WsPayload payload = (WsPayload) this.message.getWsPayload();
				sender = this.repo.userRepository.getUser(payload.getSender());
				if (sender != null) {
					if (payload.getGroupId() != null) {
						group = this.repo.groupDao.getGroupById(payload.getGroupId());
					}
					if (group != null) {
						WsSyncGroup syncGroup = this.repo.dependencies.decryptGroupMessage(WsSyncGroup.class, sender, group, payload.getEncryptedData());
						if (syncGroup == null) {
							// When the sync cannot be decrypted, the group and the sequence are
							// left unchanged and the repository resends a join request involving
							// the sender instead.
							this.repo.resendJoinRequest(group, sender);
						} else {
							Group updatedGroup = group.updateFromWS(syncGroup, payload.getTs(), this.repo.session.getLogin());
							this.repo.updateGroupSeq(payload, updatedGroup);
							this.repo.saveGroup(updatedGroup);
							this.repo.publishSelectedGroup();
						}
					}
				}
				break;
			}
			default:
				// Any unlisted type is treated as a member exit notice. Every exception in it is
				// caught and reported as a failed exitGroupResult carrying the exception message.
				if (this.message != null) {
					try {
						WsPayload payload = (WsPayload) this.message.getWsPayload();
						String exitMemberName = payload.getExitMember();
						String exitGroupId = payload.getExitGroup();
						payload.getAdmin();
						if (exitGroupId != null) {
							group = this.repo.groupDao.getGroupById(exitGroupId);
						}
						if (group != null) {
							// When the leaving member is the local user, the whole group is
							// deleted locally and deleteGroupResult reports its id.
							if (exitMemberName.equals(this.repo.session.getLogin())) {
								String id = group.getGroupId();
								this.repo.deleteGroup(group);
								this.repo.deleteGroupResult.postValue(new ResEmpty(Boolean.TRUE, id));
							} else {
								AbstractUser exitMember = this.repo.userRepository.getUser(exitMemberName);
								// The exit info message is posted only for a known user who was
								// still a member. Removal still runs for an unknown login, using
								// the raw name.
								if (exitMember != null && group.getMembers().contains(exitMember.getLogin())) {
									long ts = payload.getTs();
									ChatMessage exitMessage = ChatMessage.getInfoChatMessageExitMember(exitMember, group.getGroupId());
									exitMessage.setCreatedAt(new Date(ts));
									this.repo.chatRepository.saveMessage(exitMessage);
									this.repo.chatRepository.liveData.postValue(exitMessage);
								}
								group.removeMember(exitMember != null ? exitMember.getLogin() : exitMemberName);
								this.repo.saveGroup(group);
								this.repo.publishSelectedGroup();
							}

							// The sequence update and the success result are posted after both a
							// self-exit and another member's exit, but not when the group id is
							// null or unknown.
							this.repo.session.updateSeq(payload);
							this.repo.exitGroupResult.postValue(new ResEmpty(Boolean.TRUE, "Success"));

						}
					} catch (Exception e) {
						NotificationHelper.logWarning("GroupRepo", e);
						this.repo.exitGroupResult.postValue(new ResEmpty(Boolean.FALSE, e.getMessage()));
					}
				}
				break;
		}
	}
}
