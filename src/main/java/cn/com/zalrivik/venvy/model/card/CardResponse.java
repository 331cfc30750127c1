package cn.com.zalrivik.venvy.model.card;

/**
 * The card server's reply: a status and the card.
 */
public class CardResponse {
    private int status;
    private CardData data;

    public CardData getCard() {
        return data;
    }
}
