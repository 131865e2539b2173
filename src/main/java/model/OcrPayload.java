package model;

/**
 * The order event carried by a push message's {@code ocrPayload}: an order that can be received
 * (type OCR_CNC_RECEIVABLE) names its order number, store name and receipt code.
 */
public class OcrPayload {
    private Details details;

    public Details details() { return details; }

    public static class Details {
        private String type;
        private String name;
        private String secondName;
        private String code;

        public String type() { return type; }

        /** The order number. */
        public String name() { return name; }

        /** The store name. */
        public String secondName() { return secondName; }

        public String code() { return code; }
    }
}
