package com.li.mall;

import static org.junit.Assert.assertNotNull;

import com.li.mall.bean.LmAddress;
import com.li.mall.bean.LmOrder;
import com.li.mall.bean.LmUser;
import com.li.mall.server.ServerUtils;
import com.li.mall.stub.StubServer;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The stand-in backend for the order tests, a signed-in user, and the steps a user took before the
 * screen under test (through the app's own ServerUtils calls).
 */
public abstract class ShopTestSupport extends UiTestSupport {

    protected static final String MOBILE = "13900000000";

    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        server = StubServer.start().useAsProxy();
    }

    @After
    public void stopServer() {
        com.li.mall.host.TestEnd.cleanUp();
        server.stop();
    }

    /** Signs a user in by mobile, as the login screen does, and keeps them on the phone. */
    protected LmUser signIn() {
        LmUser user = signIn(server, MOBILE);
        assertNotNull(user.getToken());
        return user;
    }

    protected void addAddress(String consignee) {
        LmAddress address = new LmAddress();
        address.setConsignee(consignee);
        address.setPhone(MOBILE);
        address.setRegion("广东省深圳市南山区");
        address.setRegionId(3);
        address.setAddress("科技园1号");
        AtomicReference<Object> answer = new AtomicReference<>();
        send(ServerUtils.addNAddress(address, answer::set, answer::set), answer);
    }

    protected void addToCart(int productId, int quantity) {
        Map<String, Object> params = new HashMap<>();
        params.put("quantity", quantity);
        params.put("units", new ArrayList<>());
        AtomicReference<Object> answer = new AtomicReference<>();
        send(ServerUtils.addNShoppingCart(productId, params, added -> answer.set("added"), answer::set), answer);
    }

    /** An order of one product, as the buy-now settlement makes it, to the usual address. */
    protected LmOrder order(int productId, int quantity) {
        AtomicReference<Object> answer = new AtomicReference<>();
        LmAddress address = (LmAddress) send(ServerUtils.getNUsualAddress(answer::set, answer::set), answer);
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", productId);
        params.put("quantity", quantity);
        params.put("userAddressId", address.getId());
        params.put("expressType", 0);
        params.put("couponid", "");
        answer = new AtomicReference<>();
        return (LmOrder) send(ServerUtils.createNOrder(params, answer::set, answer::set), answer);
    }

}
