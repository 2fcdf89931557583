/*
 * Encrypts and decrypts strings: generateKey turns a salt into a key, encrypt puts a fresh IV
 * before each cipher text, and decrypt splits the IV off again and checks the tag, so changed
 * bytes or a different salt throw instead of giving text.
 */
package com.elsarix.extension.appgroupdefaults.controller;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a key derived from the salt alone, so that the apps of one group that share the
 * salt read each other's file. Encrypted data is a random IV followed by the cipher text.
 */
public class EncryptUtil
{

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * Both methods must agree on this length, because decrypt takes exactly these first 12 bytes
     * as the IV.
     */
    private static final int    IV_LENGTH      = 12;
    /**
     * The tag is 16 bytes and is appended to the cipher text, so encrypt outputs 12 + n + 16 bytes
     * for n UTF-8 bytes of input; for example, "v" gives 29 bytes.
     */
    private static final int    TAG_BITS       = 128;


    public static SecretKey generateKey( String salt ) throws Exception
    {
        // SHA-256 gives 32 bytes, so the key is AES-256; a given salt always gives the same key,
        // and a null salt throws NullPointerException.
        byte[] key = MessageDigest.getInstance( "SHA-256" ).digest( salt.getBytes( StandardCharsets.UTF_8 ) );
        return new SecretKeySpec( key, "AES" );
    }


    public static byte[] encrypt( String data, SecretKey secret ) throws Exception
    {
        byte[] iv = new byte[IV_LENGTH];
        // Each call gets a new IV, because GCM must not reuse an IV with the same key.
        new SecureRandom().nextBytes( iv );

        Cipher cipher = Cipher.getInstance( TRANSFORMATION );
        cipher.init( Cipher.ENCRYPT_MODE, secret, new GCMParameterSpec( TAG_BITS, iv ) );
        byte[] encrypted = cipher.doFinal( data.getBytes( StandardCharsets.UTF_8 ) );

        return ByteBuffer.allocate( iv.length + encrypted.length ).put( iv ).put( encrypted ).array();
    }


    public static String decrypt( byte[] data, SecretKey secret ) throws Exception
    {
        Cipher cipher = Cipher.getInstance( TRANSFORMATION );
        cipher.init( Cipher.DECRYPT_MODE, secret, new GCMParameterSpec( TAG_BITS, data, 0, IV_LENGTH ) );
        // A wrong key or altered bytes make doFinal throw AEADBadTagException; data shorter than
        // 12 bytes fails earlier, when the parameter spec is built.
        byte[] decrypted = cipher.doFinal( data, IV_LENGTH, data.length - IV_LENGTH );

        return new String( decrypted, StandardCharsets.UTF_8 );
    }

}
