/*
 * Holds the settings for building a CtrDrbgRandom, in one of two shapes chosen by the constructor.
 * create casts engine to SecureRandom and cipher to EntropySourceAdapter, so it only works on an
 * instance built from a SecureRandom.
 */
package random;

import app.listeners2.DialogBuilderHolder;

import crypto.DrbgConfig;

import java.security.SecureRandom;

import entropy.EntropySourceAdapter;

public final class CtrDrbgParams
{
    public final Object engine;

    public final Object cipher;

    public final int seedLength;

    /**
     * The SecureRandom constructor never sets this field, so it stays null there unless assigned
     * directly.
     */
    public byte[] personalization;

    public int reseedInterval;

    public CtrDrbgParams(
        DrbgConfig engine,
        byte[] personalization,
        byte[] driver,
        int reseedInterval)
    {
        this.engine = engine;
        this.seedLength = 256;
        this.personalization = personalization;
        this.cipher = driver;
        this.reseedInterval = reseedInterval;
    }

    public CtrDrbgParams(SecureRandom entropySource)
    {
        this.engine = entropySource;
        this.seedLength = 256;
        this.reseedInterval = 256;
        this.cipher = new EntropySourceAdapter(entropySource, true);
    }

    public final CtrDrbgRandom create(DrbgConfig entropySource, byte[] nonce)
    {
        SecureRandom entropySource2 = (SecureRandom)engine;
        DialogBuilderHolder s3 = new DialogBuilderHolder((EntropySourceAdapter) cipher, reseedInterval);
        
        // The arguments shift position: nonce goes into the new object's personalization slot,
        // this object's personalization goes into its driver slot, and 256 becomes its reseed
        // interval.
        CtrDrbgParams x2 = new CtrDrbgParams(entropySource, nonce, personalization, seedLength);
        return new CtrDrbgRandom(entropySource2, s3, x2);
    }
}
