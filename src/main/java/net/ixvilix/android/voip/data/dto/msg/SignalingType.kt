package net.ixvilix.android.voip.data.dto.msg

/**
 * Each WsSignalingMsg subclass passes one fixed value to the base constructor, so the type never
 * varies within a message class.
 */
enum class SignalingType {
    ADD_PEER,
    ANSWER_CALL,
    ASK_ADD_PEER,

    /** Пользователь меняет состояние медиа */
    ASK_CHANGE_MEDIA_STATE,

    ASK_REMOVE_PEER,
    DECLINE_CALL,
    HANGUP_CALL,
    ICE_CANDIDATE,
    ICE_CANDIDATES_REMOVED,
    LINE_BUSY,
    OFFER_CALL,
    OFFER_CALL_ACK,

    /** Ответ об изменении состояния медиаданных */
    PEER_MEDIA_STATE_CHANGED,

    REMOVE_PEER,
}
