/*
 * Encrypts and decrypts byte arrays with a 16-round TEA cipher on 8-byte blocks, chained so that
 * each block depends on the previous plaintext and ciphertext. encrypt writes a header byte that
 * holds the pad count, then that many random pad bytes, two random salt bytes, the data and seven
 * zero bytes. decrypt reads the pad count back, strips the prefix, and returns null unless the
 * seven trailing bytes decrypt to zero. All progress lives in instance fields that each public
 * call resets, so one instance must not run two calls at once.
 */
package com.tencent.assistant.utils;

import com.qq.taf.jce.HexUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

/**
 * TEA加解密
 */
public class Cryptor {

	/**
	 * During encrypt, where processBlock writes the next ciphertext block in outBuffer; during
	 * decrypt, where the next ciphertext block is read, relative to offset.
	 */
	private int outOffset;
	/**
	 * Stays true until the first block is processed; that block is chained against prevBlock,
	 * which encrypt has zeroed, rather than against earlier output.
	 */
	private boolean firstBlock = true;
	private byte[] key;
	private byte[] outBuffer;
	/**
	 * Index of the next byte within the current 8-byte block; reaching 8 triggers processing of
	 * that block.
	 */
	private int blockPos;
	/**
	 * During encrypt, the previous block as it was fed to the cipher; during decrypt, the latest
	 * cipher output before the chaining XOR with the preceding ciphertext.
	 */
	private byte[] prevBlock;
	private byte[] workBlock;
	/**
	 * Counter for the salt loops and the zero-byte loops.
	 */
	private int round;
	private Random random = new SecureRandom();
	/**
	 * Offset of the ciphertext block that chains into the current one.
	 */
	private int prevOffset;

	/**
	 * Used only by decrypt: the number of input bytes consumed so far, which lets readNextBlock
	 * stop at the end of the data.
	 */
	private int dataPos;

	/**
	 * length must be a multiple of 8 and at least 16, the size of an encrypted empty input. The
	 * key needs 16 bytes, or bytesToLong throws.
	 */
	public byte[] decrypt(byte[] data, int offset, int length, byte[] keyparam) {
		this.prevOffset = 0;
		this.outOffset = 0;
		this.key = keyparam;
		byte[] data1 = data;
		// Starts as zeros, so the first block is XORed with zero, matching encrypt's chaining for
		// block one; after the first readNextBlock it points at the input.
		byte[] out = new byte[offset + 8];
		if (length % 8 != 0 || length < 16)
			return null;
		this.prevBlock = teaDecrypt(data1, offset);
		if (this.prevBlock == null)
			return null;
		this.blockPos = (this.prevBlock[0] & 0x7);
		// The plaintext length is length minus the pad count minus 10: a 16-byte input with pad
		// count 6 yields 0 bytes, and a 24-byte input with pad count 5 yields 9.
		int count = length - this.blockPos - 10;
		if (count < 0)
			return null;
		for (int index = offset; index < out.length; index++) {
			out[index] = 0;
		}
		this.outBuffer = new byte[count];
		this.prevOffset = 0;
		this.outOffset = 8;
		this.dataPos = 8;

		// Skips the header byte and the pad bytes; the loop below then skips the two salt bytes
		// and reads the next block whenever the current one is used up.
		this.blockPos++;
		this.round = 1;
		while (true) {
			if (this.round > 2) {
				break;
			}
			if (this.blockPos < 8) {
				this.blockPos++;
				this.round++;
			}
			if (this.blockPos != 8)
				continue;
			if (!readNextBlock(data1, offset, length))
				return null;
			out = data1;
		}

		int index = 0;
		while (count != 0) {
			if (this.blockPos < 8) {
				this.outBuffer[(index++)] = (byte) (out[(offset
						+ this.prevOffset + this.blockPos)] ^ this.prevBlock[this.blockPos]);
				count--;
				this.blockPos++;
			}
			if (this.blockPos != 8)
				continue;
			// Points prevOffset at the ciphertext block just consumed, because the next decrypted
			// block is XORed with it.
			this.prevOffset = (this.outOffset - 8);
			if (!readNextBlock(data1, offset, length)) {
				return null;
			}
			out = data1;
		}

		// Checks the seven trailing bytes: any nonzero byte, as a wrong key or altered data would
		// produce, makes the call return null.
		this.round = 1;
		while (true) {
			if (this.round >= 8) {
				break;
			}
			if (this.blockPos < 8) {
				if ((byte) (out[(offset + this.prevOffset + this.blockPos)] ^ this.prevBlock[this.blockPos]) != 0) {
					return null;
				}
				this.blockPos++;
			}
			if (this.blockPos != 8) {
				this.round++;
				continue;
			}
			this.prevOffset = this.outOffset;
			if (!readNextBlock(data1, offset, length))
				return null;

			out = data1;

			this.round++;
		}

		return this.outBuffer;
	}

	public byte[] encrypt(byte[] data, int offset, int length, byte[] keyparam) {
		this.workBlock = new byte[8];
		this.prevBlock = new byte[8];
		this.blockPos = 1;
		this.round = 0;
		this.prevOffset = 0;
		this.outOffset = 0;

		this.key = keyparam;
		this.firstBlock = true;
		// The pad count p makes length + p + 10 a multiple of 8. Length 5 gives (5+10)%8 = 7, so p
		// = 1 and the result is 16 bytes; length 0 gives p = 6 and also 16 bytes.
		this.blockPos = ((length + 10) % 8);
		if (this.blockPos != 0) {
			this.blockPos = (8 - this.blockPos);
		}
		this.outBuffer = new byte[length + this.blockPos + 10];

		// The low three bits carry p for decrypt, and the high five bits are random.
		this.workBlock[0] = (byte) (nextRandom() & 0xF8 | this.blockPos);

		for (int index = 1; index <= this.blockPos; index++) {
			this.workBlock[index] = (byte) (nextRandom() & 0xFF);
		}
		// Moves past the header byte and the pad bytes written above.
		this.blockPos += 1;
		for (int index = 0; index < 8; index++) {
			this.prevBlock[index] = 0;
		}
		this.round = 1;
		while (true) {
			if (this.round > 2) {
				break;
			}
			if (this.blockPos < 8) {
				this.workBlock[(this.blockPos++)] = (byte) (nextRandom() & 0xFF);
				this.round++;
			}
			if (this.blockPos != 8)
				continue;
			processBlock();
		}

		// Each time the block fills, processBlock encrypts it and resets blockPos to 0.
		while (length > 0) {
			if (this.blockPos < 8) {
				this.workBlock[(this.blockPos++)] = data[(offset++)];
				length--;
			}
			if (this.blockPos != 8)
				continue;
			processBlock();
		}

		this.round = 1;

		while (true) {
			if (this.round > 7) {
				break;
			}
			if (this.blockPos < 8) {
				this.workBlock[(this.blockPos++)] = 0;
				this.round++;
			}
			if (this.blockPos != 8)
				continue;
			processBlock();
		}

		return this.outBuffer;
	}

	public byte[] encrypt(byte[] data, byte[] keyParam) {
		return encrypt(data, 0, data.length, keyParam);
	}

	public String encryptToHex(byte[] data, byte[] keyParam) {
		return HexUtil.bytes2HexStr(encrypt(data, keyParam));
	}

	/**
	 * Runs the rounds of teaEncrypt backwards. sum starts at 16 × delta mod 2^32 (3816266640), the
	 * value encryption reaches after its last round, and drops by delta each round.
	 */
	private byte[] teaDecrypt(byte[] v, int offset) {
		byte[] out = null;
		try {
			long y = bytesToLong(v, offset, 4);
			long z = bytesToLong(v, offset + 4, 4);
			long a = bytesToLong(this.key, 0, 4);
			long b = bytesToLong(this.key, 4, 4);
			long c = bytesToLong(this.key, 8, 4);
			long d = bytesToLong(this.key, 12, 4);
			long n = 16L;
			long sum = 3816266640L;
			long delta = 2654435769L;

			while (true) {
				if (n <= 0L) {
					break;
				}

				// Addition binds tighter than XOR and the mask applies last, so this is z -
				// (((y<<4)+c) ^ (y+sum) ^ ((y>>>5)+d)) reduced to 32 bits.
				z = z - ((y << 4) + c ^ y + sum ^ (y >>> 5) + d) & 4294967295L;

				y = y - ((z << 4) + a ^ z + sum ^ (z >>> 5) + b) & 4294967295L;

				sum = sum - delta & 4294967295L;
				n -= 1L;
			}

			ByteArrayOutputStream bs = new ByteArrayOutputStream(8);

			DataOutputStream os = new DataOutputStream(bs);
			// The words are written big-endian, matching how bytesToLong reads them.
			os.writeInt((int) y);
			os.writeInt((int) z);
			os.close();
			out = bs.toByteArray();
		} catch (IOException e) {
		}
		return out;
	}

	/**
	 * Splits the block and the 16-byte key into big-endian 32-bit words and runs 16 rounds,
	 * masking each result to 32 bits.
	 */
	private byte[] teaEncrypt(byte[] v) {
		byte[] out = null;
		try {
			long y = bytesToLong(v, 0, 4);
			long z = bytesToLong(v, 4, 4);
			long a = bytesToLong(this.key, 0, 4);
			long b = bytesToLong(this.key, 4, 4);
			long c = bytesToLong(this.key, 8, 4);
			long d = bytesToLong(this.key, 12, 4);
			long sum = 0L;
			long n = 16L;
			long delta = 2654435769L;

			while (true) {
				if (n <= 0L) {
					break;
				}

				sum = sum + delta & 4294967295L;

				y = y + ((z << 4) + a ^ z + sum ^ (z >>> 5) + b) & 4294967295L;

				z = z + ((y << 4) + c ^ y + sum ^ (y >>> 5) + d) & 4294967295L;

				n -= 1L;
			}

			ByteArrayOutputStream bs = new ByteArrayOutputStream(8);

			DataOutputStream os = new DataOutputStream(bs);
			os.writeInt((int) y);
			os.writeInt((int) z);
			os.close();
			out = bs.toByteArray();
		} catch (IOException e) {
		}
		return out;
	}

	private byte[] decryptBlock(byte[] v) {
		return teaDecrypt(v, 0);
	}

	/**
	 * XORs the plaintext block with the previous ciphertext block (or with prevBlock for the first
	 * block), encrypts it, then XORs the output with the previous pre-cipher block; decrypt undoes
	 * both XORs. It then moves outOffset forward by 8 and resets blockPos so the caller can fill
	 * the next block.
	 */
	private void processBlock() {
		for (this.blockPos = 0; this.blockPos < 8; this.blockPos += 1) {
			if (this.firstBlock) {
				this.workBlock[this.blockPos] ^= this.prevBlock[this.blockPos];
			} else {
				this.workBlock[this.blockPos] ^= this.outBuffer[(this.prevOffset + this.blockPos)];
			}
		}
		byte[] out = teaEncrypt(this.workBlock);
		System.arraycopy(out, 0, this.outBuffer, this.outOffset, 8);

		for (this.blockPos = 0; this.blockPos < 8; this.blockPos += 1) {
			this.outBuffer[(this.outOffset + this.blockPos)] ^= this.prevBlock[this.blockPos];
		}
		System.arraycopy(this.workBlock, 0, this.prevBlock, 0, 8);
		this.prevOffset = this.outOffset;
		this.outOffset += 8;
		this.blockPos = 0;
		this.firstBlock = false;
	}

	/**
	 * Folds the next ciphertext block into prevBlock and decrypts it, moving dataPos and outOffset
	 * forward by 8. Once dataPos reaches maxLength it returns true without decrypting; it returns
	 * false only when the cipher yields null.
	 */
	private boolean readNextBlock(byte[] data, int offset, int maxLength) {
		for (this.blockPos = 0; this.blockPos < 8; this.blockPos += 1) {
			if (this.dataPos + this.blockPos >= maxLength) {
				return true;
			}
			this.prevBlock[this.blockPos] ^= data[(this.outOffset + offset + this.blockPos)];
		}

		this.prevBlock = decryptBlock(this.prevBlock);
		if (this.prevBlock == null)
			return false;
		this.dataPos += 8;
		this.outOffset += 8;
		this.blockPos = 0;

		return true;
	}

	private int nextRandom() {
		return this.random.nextInt();
	}

	/**
	 * Reads big-endian, so bytes 01 02 03 04 give 0x01020304, and reads at most 8 bytes. A 4-byte
	 * read stays below 2^32, so the final fold leaves it unchanged; for longer reads the high 32
	 * bits are ORed into the low ones.
	 */
	public static long bytesToLong(byte[] iOctets, int offset, int length) {
		long j = 0L;

		if (length > 8) {
			length = offset + 8;
		} else {
			length += offset;
		}

		int i = offset;
		while (i < length) {
			j <<= 8;
			j |= iOctets[i] & 0xFF;
			i++;
		}

		j = (j >>> 32) | (j & 4294967295L);

		return j;
	}

	/**
	 * Decrypts the whole source array.
	 */
	public byte[] decryptWithFlag(byte[] source, byte[] key, int flag) {
		return decrypt(source, 0, source.length, key);
	}

}
