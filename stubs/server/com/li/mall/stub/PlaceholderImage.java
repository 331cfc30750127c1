/*
 * Answers every request with the same grey 64x64 PNG, built once when the class loads, whatever
 * the path asks for, unlike an image host serving distinct images.
 */
package com.li.mall.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * Stand-in for the image hosts: every request gets the same plain grey 64x64 PNG, made here.
 */
public class PlaceholderImage implements HttpHandler {

    private static final byte[] PNG = makePng();

    private static byte[] makePng() {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int grey = new Color(0xC8, 0xC8, 0xC8).getRGB();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, grey);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, PNG.length);
        exchange.getResponseBody().write(PNG);
    }
}
