package com.evrovan.media.odomamedia.models;

/**
 * Base of every row of a conversation: the messages ({@link ChatNachrichtBasisklasse}) and the
 * rows placed between them (date banner, info banner, seen and typing indicators).
 */
public abstract class ChatBasisklasse {
    public ChatBasisklasse() {
    }
}
