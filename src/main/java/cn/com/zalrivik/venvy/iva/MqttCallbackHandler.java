/*
 * Adapts Paho MQTT client callbacks to the owning layout. A lost connection calls
 * owner.startReconnect. Each arriving message is sent as text to owner.mHander with what 30000, so
 * it is handled on that handler's thread rather than the client's. Delivery confirmations are
 * ignored.
 */
package cn.com.zalrivik.venvy.iva;

import android.os.Message;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

final class MqttCallbackHandler implements MqttCallback {
    final IvaLayout owner;

    MqttCallbackHandler(IvaLayout layout) {
        this.owner = layout;
    }

    @Override
    public final void connectionLost(Throwable cause) {
        this.owner.startReconnect();
    }

    @Override
    public final void messageArrived(String topic, MqttMessage message) {
        Message mess = new Message();
        mess.what = 30000;
        mess.obj = message.toString();
        this.owner.mHander.sendMessage(mess);
    }

    @Override
    public final void deliveryComplete(IMqttDeliveryToken token) {
    }
}
