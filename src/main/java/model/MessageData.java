package model;

/**
 * The data payload of a push message, as the messaging service hands it to FcmWorker (parsed by
 * Gson from the JSON of the message's data map; every value arrives as a string).
 */
public class MessageData {
    private String messageType;
    private String messageId;
    private String deliveryId;
    private String deliveryIdType;
    private String title;
    private String body;
    private String image;
    private String transition;
    private String ocrPayload;

    public String messageType() { return messageType; }

    public String messageId() { return messageId; }

    public String deliveryId() { return deliveryId; }

    public String deliveryIdType() { return deliveryIdType; }

    public String title() { return title; }

    public String body() { return body; }

    public String image() { return image; }

    /** The link the notification opens. */
    public String transition() { return transition; }

    /** The JSON of an order (OCR) event, see {@link OcrPayload}. */
    public String ocrPayload() { return ocrPayload; }
}
